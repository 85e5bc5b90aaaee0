package com.sysazo.browser.listvideo.repositories.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Builds the HTTP clients of the video, user and comment repositories.
 */
object OkHttpClientFactory {

    private const val TIMEOUT_SECONDS = 15L

    fun makeOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
}
