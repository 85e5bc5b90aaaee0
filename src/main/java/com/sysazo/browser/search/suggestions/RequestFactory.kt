/*
 * Builds the OkHttp request that fetches suggestions for a URL and an encoding.
 */
package com.sysazo.browser.search.suggestions

import okhttp3.HttpUrl
import okhttp3.Request

interface RequestFactory {
    fun createSuggestionsRequest(
        httpUrl: HttpUrl,
        encoding: String,
    ): Request
}
