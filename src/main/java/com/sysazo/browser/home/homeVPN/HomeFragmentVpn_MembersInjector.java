/*
 * Fills in a HomeFragmentVpn's dependencies after the fragment is built, by assigning its fields
 * rather than passing them to its constructor. The constructor or create stores seven providers.
 * injectMembers asks each provider for a value and hands it to a matching static setter, which
 * writes one field of the fragment. Because the fields are written directly, HomeFragmentVpn must
 * let code in this package see them.
 */
package com.sysazo.browser.home.homeVPN;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.adblock.AdBlockManager;
import com.sysazo.browser.database.history.HistoryRepository;
import com.sysazo.browser.favicon.FaviconModel;
import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentVpn_MembersInjector implements MembersInjector<HomeFragmentVpn> {
  /**
   * All seven provider fields are final and set once in the constructor. None is read until
   * injectMembers runs, so building this injector calls get on none of them.
   */
  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<AdBlockManager> adBlockManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Takes the providers in the same order injectMembers uses them. Nothing checks for null here,
   * so a null provider only fails, with a NullPointerException, when injectMembers calls get on
   * it.
   */
  public HomeFragmentVpn_MembersInjector(Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.faviconModelProvider = faviconModelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, and returns the interface type
   * so callers rely only on MembersInjector.
   */
  public static MembersInjector<HomeFragmentVpn> create(
      Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProxyUtils> proxyUtilsProvider, Provider<AdBlockManager> adBlockManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HomeFragmentVpn_MembersInjector(faviconModelProvider, userPreferencesProvider, proxyUtilsProvider, adBlockManagerProvider, inputMethodManagerProvider, historyRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get once per provider on every run. Injecting the same fragment twice asks all seven
   * providers again and overwrites every field, and the providers decide whether the objects are
   * the same ones.
   */
  @Override
  public void injectMembers(HomeFragmentVpn instance) {
    // The fields are set in a fixed order, from the favicon model through to the view-model
    // factory. If a provider's get throws, the fields before it are already set and the later ones
    // keep their previous values.
    injectFaviconModel(instance, faviconModelProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectAdBlockManager(instance, adBlockManagerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write with no check, so passing null clears the field. Each of the setters below
   * behaves the same way.
   */
  public static void injectFaviconModel(HomeFragmentVpn instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectUserPreferences(HomeFragmentVpn instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectProxyUtils(HomeFragmentVpn instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  public static void injectAdBlockManager(HomeFragmentVpn instance,
      AdBlockManager adBlockManager) {
    instance.adBlockManager = adBlockManager;
  }

  public static void injectInputMethodManager(HomeFragmentVpn instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectHistoryRepository(HomeFragmentVpn instance,
      HistoryRepository historyRepository) {
    instance.historyRepository = historyRepository;
  }

  public static void injectViewModelFactory(HomeFragmentVpn instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
