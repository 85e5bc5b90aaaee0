/*
 * Injects eight dependencies into a HomeFragmentVD that already exists: favicon model, user
 * preferences, proxy utilities, proxy fetcher, ad block manager, input method manager, history
 * repository and view model factory. Providers are captured once at construction and read only
 * inside injectMembers, which passes each fetched value to a static setter that assigns the
 * fragment's field directly. Because of those direct assignments, the target fields must be
 * visible within the home package, and they hold nothing until injection has run.
 */
package com.sysazo.browser.home;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.adblock.AdBlockManager;
import com.sysazo.browser.browser.proxy.ProxyFetcher;
import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.favicon.FaviconModel;
import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentVD_MembersInjector implements MembersInjector<HomeFragmentVD> {
  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<AdBlockManager> adBlockManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps references to the eight providers without checking them for null, so a missing provider
   * surfaces as an exception during injectMembers, not here.
   */
  public HomeFragmentVD_MembersInjector(Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.faviconModelProvider = faviconModelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Factory with the same parameter list and order as the constructor, returning the injector
   * through the MembersInjector interface. The eight parameter types are all distinct, so a
   * misordered call does not compile.
   */
  public static MembersInjector<HomeFragmentVD> create(
      Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HomeFragmentVD_MembersInjector(faviconModelProvider, userPreferencesProvider, proxyUtilsProvider, proxyFetcherProvider, adBlockManagerProvider, inputMethodManagerProvider, historyRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * Reads every provider exactly once per call and overwrites all eight fields, so repeated
   * injection replaces the fragment's earlier values with whatever the providers return now.
   */
  @Override
  public void injectMembers(HomeFragmentVD instance) {
    // Steps run in a fixed order; an exception from any get leaves the earlier fields assigned and
    // the later ones unchanged. A null instance fails at the first assignment, after
    // faviconModelProvider.get has already been called.
    injectFaviconModel(instance, faviconModelProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectProxyFetcher(instance, proxyFetcherProvider.get());
    injectAdBlockManager(instance, adBlockManagerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    // As the final step, the view model factory becomes non-null only once every earlier provider
    // has succeeded.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFaviconModel(HomeFragmentVD instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectUserPreferences(HomeFragmentVD instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectProxyUtils(HomeFragmentVD instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  public static void injectProxyFetcher(HomeFragmentVD instance, ProxyFetcher proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectAdBlockManager(HomeFragmentVD instance,
      AdBlockManager adBlockManager) {
    instance.adBlockManager = adBlockManager;
  }

  public static void injectInputMethodManager(HomeFragmentVD instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectHistoryRepository(HomeFragmentVD instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectViewModelFactory(HomeFragmentVD instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
