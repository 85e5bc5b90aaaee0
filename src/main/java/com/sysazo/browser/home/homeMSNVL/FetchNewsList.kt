/*
 * Requests sixteen news items from the view model; may return null.
 */
package com.sysazo.browser.home.homeMSNVL

suspend fun fetchNewsList(model: HomeMSNVLViewModel): List<HomeMSNVLViewModel.NewsData>? {
    return model.getNews(16)
}
