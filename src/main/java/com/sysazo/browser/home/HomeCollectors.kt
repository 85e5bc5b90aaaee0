package com.sysazo.browser.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.news.NewsAdapter
import com.sysazo.browser.home.news.NewsModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * A home screen with a typed search hint and a news list (the Utm and VD homes), as the
 * collectors below fill them.
 */
interface NewsHome {
    val searchInput: TextView?
    val newsList: RecyclerView?
    var newsModel: NewsModel?
    var newsAdapter: NewsAdapter?
    val faviconModel: FaviconModel
    val browserRouter: BrowserRouter?
    suspend fun getDefaultNews()
}

/**
 * Types each trend query into the search hint, one character every 100 ms.
 */
internal suspend fun StateFlow<String>.collectObservers(home: NewsHome): Nothing = collect { query ->
    for (index in query.indices) {
        delay(100)
        home.searchInput?.hint = query.take(index + 1)
    }
}

/**
 * Fills the news list for each country emitted; an empty result falls back to the default news.
 */
internal suspend fun StateFlow<String?>.collectNews(home: NewsHome): Nothing = collect { country ->
    val context = (home as Fragment).context ?: return@collect
    val model = home.newsModel ?: NewsModel(context).also { home.newsModel = it }
    val adapter = home.newsAdapter ?: NewsAdapter(context, home.faviconModel) {
        home.browserRouter?.openNewsItem(it)
    }.also {
        home.newsAdapter = it
        home.newsList?.adapter = it
    }
    val news = model.getNews(10, country)
    if (news.isEmpty()) home.getDefaultNews() else adapter.updateList(news)
}
