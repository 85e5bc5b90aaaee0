/*
 * Constructs HomeSearchViewModel objects for Dagger. Three providers are stored, and each get call
 * resolves the search engine provider, the history repository and the trend queries fetcher, in
 * that order. It then passes them to the view model's constructor through newInstance.
 */
package com.sysazo.browser.search.fragment;

import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.home.GoggleTrendQueriesFetcher;
import com.sysazo.browser.search.SearchEngineProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchViewModel_Factory implements Factory<HomeSearchViewModel> {
  /**
   * Named searchEngineProvider like the constructor argument it feeds, but it holds the Dagger
   * provider of a SearchEngineProvider, not the SearchEngineProvider itself.
   */
  private final Provider<SearchEngineProvider> searchEngineProvider;

  private final Provider<HistoryRepository> historyModelProvider;

  private final Provider<GoggleTrendQueriesFetcher> trendQueriesFetcherProvider;

  public HomeSearchViewModel_Factory(Provider<SearchEngineProvider> searchEngineProvider,
      Provider<HistoryRepository> historyModelProvider,
      Provider<GoggleTrendQueriesFetcher> trendQueriesFetcherProvider) {
    this.searchEngineProvider = searchEngineProvider;
    this.historyModelProvider = historyModelProvider;
    this.trendQueriesFetcherProvider = trendQueriesFetcherProvider;
  }

  @Override
  public HomeSearchViewModel get() {
    return newInstance(searchEngineProvider.get(), historyModelProvider.get(), trendQueriesFetcherProvider.get());
  }

  public static HomeSearchViewModel_Factory create(
      Provider<SearchEngineProvider> searchEngineProvider,
      Provider<HistoryRepository> historyModelProvider,
      Provider<GoggleTrendQueriesFetcher> trendQueriesFetcherProvider) {
    return new HomeSearchViewModel_Factory(searchEngineProvider, historyModelProvider, trendQueriesFetcherProvider);
  }

  /**
   * Takes resolved values rather than providers, so callers can build a view model directly; it
   * returns a new object on every call.
   */
  public static HomeSearchViewModel newInstance(SearchEngineProvider searchEngineProvider,
      HistoryRepository historyModel, GoggleTrendQueriesFetcher trendQueriesFetcher) {
    return new HomeSearchViewModel(searchEngineProvider, historyModel, trendQueriesFetcher);
  }
}
