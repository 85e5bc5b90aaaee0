package com.sysazo.browser.home.news

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the HTTP cache keep each response for a while, whatever the server says.
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val cacheControl = CacheControl.Builder().maxAge(MAX_AGE_MINUTES, TimeUnit.MINUTES).build()
        return chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl.toString())
            .build()
    }

    companion object {
        private const val MAX_AGE_MINUTES = 10
    }
}
