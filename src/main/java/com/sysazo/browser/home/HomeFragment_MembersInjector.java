/*
 * Fills the single UserPreferences field of a HomeFragment: injectMembers takes one value from the
 * stored provider and passes it to the static setter, which assigns the field directly, so that
 * field cannot be private.
 */
package com.sysazo.browser.home;

import com.sysazo.browser.preference.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public HomeFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new HomeFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call fetches another value from the provider and overwrites the field.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(HomeFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
