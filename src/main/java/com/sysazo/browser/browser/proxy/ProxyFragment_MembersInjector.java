/*
 * Fills four fields of a ProxyFragment from four Providers: a ProxyFetcher, UserPreferences,
 * ProxyUtils and a ViewModelProvider.Factory. injectMembers pulls one value from each provider and
 * passes it to the matching static setter. The static setters also let callers inject single
 * fields with values they already hold, without providers.
 */
package com.sysazo.browser.browser.proxy;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxyFragment_MembersInjector implements MembersInjector<ProxyFragment> {
  /**
   * Each of the four providers is read once per injectMembers call, and none of their values is
   * cached in this object.
   */
  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Parameter order matters: create and this constructor take the providers in the same sequence,
   * and swapping two of them would only be caught where their types differ.
   */
  public ProxyFragment_MembersInjector(Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProxyFragment> create(
      Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProxyFragment_MembersInjector(proxyFetcherProvider, userPreferencesProvider, proxyUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProxyFragment instance) {
    // Fields are assigned in a fixed order, fetcher, preferences, utils, then factory, and each
    // provider's get runs just before its own assignment. If a provider throws, the fields set
    // earlier stay set and the later ones are left untouched.
    injectProxyFetcher(instance, proxyFetcherProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectProxyFetcher(ProxyFragment instance, ProxyFetcher proxyFetcher) {
    // Writes straight to the fragment field, with no null check here.
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectUserPreferences(ProxyFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectProxyUtils(ProxyFragment instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  public static void injectViewModelFactory(ProxyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment can only use this factory once injectMembers has finished.
    instance.viewModelFactory = viewModelFactory;
  }
}
