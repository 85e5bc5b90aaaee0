/*
 * Fills the two injected fields of a HistoryFragment, the history repository and the favicon
 * model, by taking one value from each stored Provider when injectMembers runs. The static inject
 * methods write one field each, so a caller that already holds a value can set it without a
 * provider.
 */
package com.sysazo.browser.history;

import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.favicon.FaviconModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryRepository> historyRepositoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.faviconModelProvider = faviconModelProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    return new HistoryFragment_MembersInjector(historyRepositoryProvider, faviconModelProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The repository is fetched and assigned before the favicon model, so if either provider's get
    // throws, the favicon field is left as it was.
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectFaviconModel(instance, faviconModelProvider.get());
  }

  public static void injectHistoryRepository(HistoryFragment instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectFaviconModel(HistoryFragment instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }
}
