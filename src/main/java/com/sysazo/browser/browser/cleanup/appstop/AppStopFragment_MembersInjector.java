/*
 * Sets the viewModelFactory field of an AppStopFragment from a single provider. injectMembers
 * fetches the factory at injection time and passes it to injectViewModelFactory, which assigns the
 * field directly.
 */
package com.sysazo.browser.browser.cleanup.appstop;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStopFragment_MembersInjector implements MembersInjector<AppStopFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppStopFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppStopFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppStopFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppStopFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is static so that a caller already holding a factory can set the field without any
   * provider. It overwrites any earlier value.
   */
  public static void injectViewModelFactory(AppStopFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
