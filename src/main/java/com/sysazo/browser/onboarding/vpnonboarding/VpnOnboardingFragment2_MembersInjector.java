/*
 * Supplies a VpnOnboardingFragment2 with its UserPreferences. The injector stores one provider,
 * and injectMembers reads it once per call and passes the result to the static setter, which
 * assigns the package-visible field directly.
 */
package com.sysazo.browser.onboarding.vpnonboarding;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnOnboardingFragment2_MembersInjector implements MembersInjector<VpnOnboardingFragment2> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public VpnOnboardingFragment2_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<VpnOnboardingFragment2> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new VpnOnboardingFragment2_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(VpnOnboardingFragment2 instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Callable on its own to set the field from a value already at hand; no null check is made.
   */
  public static void injectUserPreferences(VpnOnboardingFragment2 instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
