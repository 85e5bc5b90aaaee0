/*
 * Supplies an Onboarding2Fragment with UserPreferences by assigning its field directly. The
 * provider is kept from construction and consulted only when injectMembers runs, which forwards
 * the value to the static setter.
 */
package com.sysazo.browser.onboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Onboarding2Fragment_MembersInjector implements MembersInjector<Onboarding2Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public Onboarding2Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<Onboarding2Fragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new Onboarding2Fragment_MembersInjector(userPreferencesProvider);
  }

  /**
   * Each run calls get again, so repeated injection replaces the stored preferences with the
   * provider's latest result.
   */
  @Override
  public void injectMembers(Onboarding2Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(Onboarding2Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
