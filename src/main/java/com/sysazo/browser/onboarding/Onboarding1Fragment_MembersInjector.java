/*
 * Gives an Onboarding1Fragment its UserPreferences by writing the fragment's field after
 * construction. The constructor or create stores the provider, and only injectMembers reads it,
 * passing the value to the static setter.
 */
package com.sysazo.browser.onboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Onboarding1Fragment_MembersInjector implements MembersInjector<Onboarding1Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public Onboarding1Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<Onboarding1Fragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new Onboarding1Fragment_MembersInjector(userPreferencesProvider);
  }

  /**
   * Reads the provider on every call, so injecting twice overwrites the field with whatever the
   * provider returns the second time.
   */
  @Override
  public void injectMembers(Onboarding1Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(Onboarding1Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
