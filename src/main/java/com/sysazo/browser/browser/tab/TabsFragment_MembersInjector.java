/*
 * Sets the viewModelFactory field of a TabsFragment from a Provider of ViewModelProvider.Factory.
 * injectMembers fetches a value from the provider on each call and stores it through the static
 * injectViewModelFactory.
 */
package com.sysazo.browser.browser.tab;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TabsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TabsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    // Injection must run before the fragment builds its view model from this factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TabsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so repeated injection simply overwrites the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
