/*
 * Hands a MainstreamOnboarding3Fragment its UserPreferences by assigning the fragment's field
 * directly. The provider is stored at construction and read only when injectMembers runs, which
 * passes the value to the static setter.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainstreamOnboarding3Fragment_MembersInjector implements MembersInjector<MainstreamOnboarding3Fragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public MainstreamOnboarding3Fragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<MainstreamOnboarding3Fragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new MainstreamOnboarding3Fragment_MembersInjector(userPreferencesProvider);
  }

  /**
   * Each call fetches from the provider again, so repeated injection overwrites the field with the
   * latest result.
   */
  @Override
  public void injectMembers(MainstreamOnboarding3Fragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Writes the field without any check, so null clears it.
   */
  public static void injectUserPreferences(MainstreamOnboarding3Fragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
