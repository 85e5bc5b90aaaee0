/*
 * Supplies a MainstreamOnboarding1Fragment with its UserPreferences by setting the fragment's
 * field directly. The constructor or create keeps the provider, and injectMembers reads it and
 * forwards the value to the static setter.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainstreamOnboarding1Fragment_MembersInjector implements MembersInjector<MainstreamOnboarding1Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public MainstreamOnboarding1Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<MainstreamOnboarding1Fragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new MainstreamOnboarding1Fragment_MembersInjector(userPreferencesProvider);
  }

  /**
   * Calls get each time it runs, so injecting again replaces the field's current value.
   */
  @Override
  public void injectMembers(MainstreamOnboarding1Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Assigns with no check, so passing null leaves the fragment without a preferences object.
   */
  public static void injectUserPreferences(MainstreamOnboarding1Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
