/*
 * Builds HomeViewModelVpn objects from a user-preferences provider and a proxy-fetcher provider.
 * It stores both providers and reads them only when get is called.
 */
package com.sysazo.browser.home.homeVPN;

import com.sysazo.browser.browser.proxy.ProxyFetcher;
import com.sysazo.browser.preference.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelVpn_Factory implements Factory<HomeViewModelVpn> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  public HomeViewModelVpn_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
  }

  /**
   * Each call reads both providers again and constructs a new HomeViewModelVpn. Nothing here
   * caches the result.
   */
  @Override
  public HomeViewModelVpn get() {
    return newInstance(userPreferencesProvider.get(), proxyFetcherProvider.get());
  }

  public static HomeViewModelVpn_Factory create(Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider) {
    return new HomeViewModelVpn_Factory(userPreferencesProvider, proxyFetcherProvider);
  }

  /**
   * Lets a caller that already holds both objects build the view model without providers. get
   * delegates here, so both paths construct it the same way.
   */
  public static HomeViewModelVpn newInstance(UserPreferences userPreferences,
      ProxyFetcher proxyFetcher) {
    return new HomeViewModelVpn(userPreferences, proxyFetcher);
  }
}
