/*
 * Builds BookmarkViewModel instances from a bookmark repository provider and a favicon model
 * provider. On every call, get() draws one value from each provider and passes both to
 * newInstance, so each call yields a new view model. Callers that already hold both arguments can
 * call newInstance directly and skip the providers.
 */
package com.sysazo.browser.bookmark.fragment;

import com.sysazo.browser.database.bookmark.BookmarkRepository;
import com.sysazo.browser.favicon.FaviconModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  public BookmarkViewModel_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.faviconModelProvider = faviconModelProvider;
  }

  @Override
  public BookmarkViewModel get() {
    return newInstance(bookmarkRepositoryProvider.get(), faviconModelProvider.get());
  }

  public static BookmarkViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<FaviconModel> faviconModelProvider) {
    return new BookmarkViewModel_Factory(bookmarkRepositoryProvider, faviconModelProvider);
  }

  /**
   * Arguments go to the BookmarkViewModel constructor in the same order: repository first, then
   * favicon model.
   */
  public static BookmarkViewModel newInstance(BookmarkRepository bookmarkRepository,
      FaviconModel faviconModel) {
    return new BookmarkViewModel(bookmarkRepository, faviconModel);
  }
}
