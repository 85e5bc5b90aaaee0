/*
 * Injects a RecommendedSitesFragment's view model factory and FaviconModel through Dagger. Two
 * providers are stored at construction, and each injectMembers call reads both, view model factory
 * first and favicon model second, passing each value to its static setter. The setters assign the
 * fragment's fields directly, so those fields must be visible within this package.
 */
package com.sysazo.browser.recommendedesites;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.favicon.FaviconModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedSitesFragment_MembersInjector implements MembersInjector<RecommendedSitesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  public RecommendedSitesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.faviconModelProvider = faviconModelProvider;
  }

  public static MembersInjector<RecommendedSitesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    return new RecommendedSitesFragment_MembersInjector(viewModelFactoryProvider, faviconModelProvider);
  }

  /**
   * Each call asks both providers again. Injecting the same fragment twice therefore overwrites
   * the earlier values with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(RecommendedSitesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFaviconModel(instance, faviconModelProvider.get());
  }

  public static void injectViewModelFactory(RecommendedSitesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFaviconModel(RecommendedSitesFragment instance,
      FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }
}
