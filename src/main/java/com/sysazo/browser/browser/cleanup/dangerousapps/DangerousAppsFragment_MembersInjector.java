/*
 * Sets the viewModelFactory field of a DangerousAppsFragment from a Provider of
 * ViewModelProvider.Factory. Each injectMembers call asks the provider for a value again, so the
 * provider's own scoping decides whether fragments share one factory.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DangerousAppsFragment_MembersInjector
    implements MembersInjector<DangerousAppsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DangerousAppsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DangerousAppsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DangerousAppsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DangerousAppsFragment instance) {
    // The factory must be in place before the fragment asks for its view model, so injection has
    // to run before that point in the fragment's lifecycle.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DangerousAppsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so the field must be visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
