/*
 * Fills the four injectable fields of a VpnOnboardingFragment1 through Dagger's MembersInjector
 * contract. The constructor or create keeps four providers, and each injectMembers call asks every
 * provider for one value and hands it to the matching static setter. The setters write straight
 * into the fragment's fields from another class, so those fields must stay reachable from this
 * package and cannot be private.
 */
package com.sysazo.browser.onboarding.vpnonboarding;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.browser.proxy.ProxyFetcher;
import com.sysazo.browser.preference.UserPreferences;
import com.sysazo.browser.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnOnboardingFragment1_MembersInjector implements MembersInjector<VpnOnboardingFragment1> {
  /**
   * Providers are only held at construction, and get is deferred until injectMembers runs.
   */
  private final Provider<ProxyFetcher> proxyFetcherProvider;

  private final Provider<ProxyUtils> proxyUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public VpnOnboardingFragment1_MembersInjector(Provider<ProxyFetcher> proxyFetcherProvider,
      Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.proxyFetcherProvider = proxyFetcherProvider;
    this.proxyUtilsProvider = proxyUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Static counterpart of the constructor that Dagger can call as a factory method; it returns a
   * new injector on every call.
   */
  public static MembersInjector<VpnOnboardingFragment1> create(
      Provider<ProxyFetcher> proxyFetcherProvider, Provider<ProxyUtils> proxyUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new VpnOnboardingFragment1_MembersInjector(proxyFetcherProvider, proxyUtilsProvider, viewModelFactoryProvider, userPreferencesProvider);
  }

  /**
   * The providers are queried in the order fetcher, utils, view model factory, preferences. No
   * result is checked for null, so a null from a provider lands in the field as is.
   */
  @Override
  public void injectMembers(VpnOnboardingFragment1 instance) {
    injectProxyFetcher(instance, proxyFetcherProvider.get());
    injectProxyUtils(instance, proxyUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectProxyFetcher(VpnOnboardingFragment1 instance,
      ProxyFetcher proxyFetcher) {
    instance.proxyFetcher = proxyFetcher;
  }

  public static void injectProxyUtils(VpnOnboardingFragment1 instance, ProxyUtils proxyUtils) {
    instance.proxyUtils = proxyUtils;
  }

  public static void injectViewModelFactory(VpnOnboardingFragment1 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserPreferences(VpnOnboardingFragment1 instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
