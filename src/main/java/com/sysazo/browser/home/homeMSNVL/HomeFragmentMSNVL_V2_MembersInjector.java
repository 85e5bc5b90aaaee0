/*
 * Injects nine dependencies into an existing HomeFragmentMSNVL_V2. These are the favicon model,
 * user preferences, proxy utilities, proxy fetcher, ad block manager, input method manager,
 * history repository, a Logger and the view model factory. The constructor or create stores one
 * Provider for each, and injectMembers pulls one value per provider and passes it to a static
 * setter that assigns the fragment's field directly. Those assignments require the fields to be
 * non-private, and the fragment must not rely on them before injectMembers has run.
 */
package com.sysazo.browser.home.homeMSNVL;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.adblock.AdBlockManager;
import com.sysazo.browser.browser.proxy.ProxyFetcher;
import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.favicon.FaviconModel;
import com.sysazo.browser.log.Logger;
import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMSNVL_V2_MembersInjector implements MembersInjector<HomeFragmentMSNVL_V2> {
  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<AdBlockManager> adBlockManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Records all nine providers unchecked; a null one only causes an exception when injectMembers
   * calls get. The logger provider sits between the history repository and view model factory
   * providers in the parameter list.
   */
  public HomeFragmentMSNVL_V2_MembersInjector(Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.faviconModelProvider = faviconModelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Creates the injector from the same nine providers, in the same order as the constructor, and
   * returns it as a MembersInjector. Every parameter type is distinct, so a reordered call does
   * not compile.
   */
  public static MembersInjector<HomeFragmentMSNVL_V2> create(
      Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HomeFragmentMSNVL_V2_MembersInjector(faviconModelProvider, userPreferencesProvider, proxyUtilsProvider, proxyFetcherProvider, adBlockManagerProvider, inputMethodManagerProvider, historyRepositoryProvider, loggerProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get once on each of the nine providers per invocation, so a repeated call overwrites
   * every field with whatever the providers supply at that moment.
   */
  @Override
  public void injectMembers(HomeFragmentMSNVL_V2 instance) {
    // Injection runs in a fixed sequence; an exception from any get leaves earlier fields assigned
    // and later ones untouched. For a null instance, faviconModelProvider.get is still invoked
    // before the first assignment throws.
    injectFaviconModel(instance, faviconModelProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectProxyFetcher(instance, proxyFetcherProvider.get());
    injectAdBlockManager(instance, adBlockManagerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    // The logger is assigned after the history repository and before the view model factory, so a
    // failure in the logger provider leaves the view model factory unset.
    injectLogger(instance, loggerProvider.get());
    // Last step: the view model factory is set only after all eight earlier injections have
    // succeeded.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFaviconModel(HomeFragmentMSNVL_V2 instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectUserPreferences(HomeFragmentMSNVL_V2 instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectProxyUtils(HomeFragmentMSNVL_V2 instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  public static void injectProxyFetcher(HomeFragmentMSNVL_V2 instance, ProxyFetcher proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectAdBlockManager(HomeFragmentMSNVL_V2 instance,
      AdBlockManager adBlockManager) {
    instance.adBlockManager = adBlockManager;
  }

  public static void injectInputMethodManager(HomeFragmentMSNVL_V2 instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectHistoryRepository(HomeFragmentMSNVL_V2 instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectLogger(HomeFragmentMSNVL_V2 instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectViewModelFactory(HomeFragmentMSNVL_V2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
