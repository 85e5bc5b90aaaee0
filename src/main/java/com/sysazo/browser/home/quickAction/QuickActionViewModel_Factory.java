/*
 * Constructs QuickActionViewModel objects from four providers: user preferences, proxy fetcher,
 * proxy utilities and history repository. The constructor and create only store the providers. get
 * reads each provider and passes the values to newInstance, which calls the view model's
 * constructor.
 */
package com.sysazo.browser.home.quickAction;

import com.sysazo.browser.browser.proxy.ProxyFetcher;
import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickActionViewModel_Factory implements Factory<QuickActionViewModel> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public QuickActionViewModel_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * Produces a new view model on each call. Java evaluates the arguments left to right, so if one
   * provider throws, the providers after it are not called and no view model is built.
   */
  @Override
  public QuickActionViewModel get() {
    return newInstance(userPreferencesProvider.get(), proxyFetcherProvider.get(), proxyUtilsProvider.get(), historyRepositoryProvider.get());
  }

  public static QuickActionViewModel_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyFetcher> proxyFetcherProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new QuickActionViewModel_Factory(userPreferencesProvider, proxyFetcherProvider, proxyUtilsProvider, historyRepositoryProvider);
  }

  /**
   * Passes the four values straight to QuickActionViewModel's constructor in this order. Callers
   * that already hold the objects can use it directly, skipping the providers.
   */
  public static QuickActionViewModel newInstance(UserPreferences userPreferences,
      ProxyFetcher proxyFetcher, ProxyUtils proxyUtils, HistoryRepository historyRepository) {
    return new QuickActionViewModel(userPreferences, proxyFetcher, proxyUtils, historyRepository);
  }
}
