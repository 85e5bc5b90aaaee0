/*
 * Wraps the bookmark repository's lookup as an RxJava Function that maps a URL to a Single of
 * whether it is bookmarked.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.database.bookmark.BookmarkRepository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BookmarkCheck(private val repository: BookmarkRepository) : Function<String, Single<Boolean>> {
    override fun apply(url: String): Single<Boolean> {
        return repository.isBookmark(url)
    }
}
