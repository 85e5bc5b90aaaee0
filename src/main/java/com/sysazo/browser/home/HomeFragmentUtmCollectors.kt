package com.sysazo.browser.home

import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Types each trend query into the search hint, one character every 100 ms.
 */
internal suspend fun StateFlow<String>.collectObservers(fragment: HomeFragmentUtm): Nothing = collect { query ->
    for (index in query.indices) {
        delay(100)
        fragment.binding?.etSearchInput?.hint = query.take(index + 1)
    }
}

/**
 * Fills the news list for each country emitted; an empty result falls back to the default news.
 */
internal suspend fun StateFlow<String?>.collectNews(fragment: HomeFragmentUtm): Nothing = collect { country ->
    val context = fragment.context ?: return@collect
    val model = fragment.newsModel ?: NewsModel(context).also { fragment.newsModel = it }
    val adapter = fragment.newsAdapter ?: NewsAdapter(context, fragment.faviconModel) {
        fragment.browserRouter?.openNewsItem(it)
    }.also {
        fragment.newsAdapter = it
        fragment.binding?.rvNews?.adapter = it
    }
    val news = model.getNews(10, country)
    if (news.isEmpty()) fragment.getDefaultNews() else adapter.updateList(news)
}
