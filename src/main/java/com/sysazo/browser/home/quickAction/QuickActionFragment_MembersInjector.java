/*
 * Supplies a QuickActionFragment with its ViewModelProvider.Factory by assigning the fragment's
 * field once the fragment exists. create and the constructor only store the provider.
 * injectMembers reads the provider and passes its value to the static setter.
 */
package com.sysazo.browser.home.quickAction;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickActionFragment_MembersInjector implements MembersInjector<QuickActionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QuickActionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuickActionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QuickActionFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get on every run, so a second injection replaces the factory already held in the field.
   */
  @Override
  public void injectMembers(QuickActionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuickActionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
