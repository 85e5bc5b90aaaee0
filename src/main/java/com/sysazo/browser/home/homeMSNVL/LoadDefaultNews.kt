/*
 * Passes 16 to the view model's getNews and returns its nullable result unchanged.
 */
package com.sysazo.browser.home.homeMSNVL

suspend fun loadDefaultNews(model: HomeMSNVLViewModel): List<HomeMSNVLViewModel.NewsData>? {
    return model.getNews(16)
}
