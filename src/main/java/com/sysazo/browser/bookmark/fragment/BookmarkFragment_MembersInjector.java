/*
 * Fills a BookmarkFragment's view-model factory and favicon model fields from two providers. The
 * constructor or create keeps the providers. injectMembers then draws one value from each provider
 * and passes it to the static setters. Those setters write the fragment's fields directly, so the
 * fields must not be private.
 */
package com.sysazo.browser.bookmark.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.browser.favicon.FaviconModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkFragment_MembersInjector implements MembersInjector<BookmarkFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  public BookmarkFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.faviconModelProvider = faviconModelProvider;
  }

  public static MembersInjector<BookmarkFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    return new BookmarkFragment_MembersInjector(viewModelFactoryProvider, faviconModelProvider);
  }

  @Override
  public void injectMembers(BookmarkFragment instance) {
    // The factory is set before the favicon model. Each injection asks both providers again, so
    // whether fragments share one instance depends on how each provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFaviconModel(instance, faviconModelProvider.get());
  }

  public static void injectViewModelFactory(BookmarkFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFaviconModel(BookmarkFragment instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }
}
