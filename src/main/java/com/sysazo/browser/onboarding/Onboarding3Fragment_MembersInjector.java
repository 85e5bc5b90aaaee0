/*
 * Assigns UserPreferences to an Onboarding3Fragment's field once the fragment exists. The stored
 * provider is read only inside injectMembers, which passes its value on to the static setter.
 */
package com.sysazo.browser.onboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Onboarding3Fragment_MembersInjector implements MembersInjector<Onboarding3Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public Onboarding3Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<Onboarding3Fragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new Onboarding3Fragment_MembersInjector(userPreferencesProvider);
  }

  /**
   * Calls get on every invocation, so a later injection overwrites the field with the newest value
   * the provider returns.
   */
  @Override
  public void injectMembers(Onboarding3Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(Onboarding3Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
