/*
 * Supplies a MainstreamOnboarding4Fragment with its ViewModelProvider.Factory by setting the
 * fragment's field after construction. create and the constructor only keep the provider, and
 * injectMembers reads it and passes the result to the static setter.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainstreamOnboarding4Fragment_MembersInjector implements MembersInjector<MainstreamOnboarding4Fragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainstreamOnboarding4Fragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainstreamOnboarding4Fragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainstreamOnboarding4Fragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get on every run, so injecting twice replaces the factory the fragment already holds.
   */
  @Override
  public void injectMembers(MainstreamOnboarding4Fragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the factory with no check, so a null argument clears the field.
   */
  public static void injectViewModelFactory(MainstreamOnboarding4Fragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
