/*
 * Gives a MainstreamOnboarding2Fragment two dependencies, user preferences and a
 * ViewModelProvider.Factory, by writing its fields after construction. Both providers are stored
 * when the injector is built and read only inside injectMembers. Each value is then passed to its
 * own static setter, which other code can also call to set one field alone.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainstreamOnboarding2Fragment_MembersInjector implements MembersInjector<MainstreamOnboarding2Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainstreamOnboarding2Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainstreamOnboarding2Fragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainstreamOnboarding2Fragment_MembersInjector(userPreferencesProvider, viewModelFactoryProvider);
  }

  /**
   * Sets the preferences first and the view-model factory second. If the preferences provider
   * throws, the factory field is left untouched. Each run calls both providers again and
   * overwrites both fields.
   */
  @Override
  public void injectMembers(MainstreamOnboarding2Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectUserPreferences(MainstreamOnboarding2Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * A plain field write with no check, like the preferences setter above it. A null argument
   * clears the factory field.
   */
  public static void injectViewModelFactory(MainstreamOnboarding2Fragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
