/*
 * Downloads and parses the proxy list with OkHttp, building one ProxyModel per JSON object;
 * getProxyList blocks, and fetchProxies runs it on the IO dispatcher for coroutine callers.
 */
package com.sysazo.browser.browser.proxy

import android.app.Application
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * The proxy list from the proxy-list server: GET <base>/proxies answers a JSON array of objects
 * with the fields of [ProxyModel]. The base URL is the system property [PROPERTY_SERVER_URL].
 * Any failure gives an empty list.
 */
class ProxyFetcher(private val application: Application) {

    companion object {
        private const val TAG = "ProxyFetcher"
        const val PROPERTY_SERVER_URL = "proxy.server.url"
        const val DEFAULT_SERVER_URL = "http://127.0.0.1:8089"
    }

    /**
     * Connecting and each read time out after 10 seconds; a timeout surfaces as an exception and
     * so as an empty list.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Blocking; call it off the main thread.
     */
    fun getProxyList(): List<ProxyModel> {
        val baseUrl = System.getProperty(PROPERTY_SERVER_URL, DEFAULT_SERVER_URL)!!.trimEnd('/')
        return try {
            client.newCall(Request.Builder().url("$baseUrl/proxies").build()).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                // An empty body is parsed as an empty array, giving an empty list.
                val array = JSONArray(response.body?.string() ?: "[]")
                (0 until array.length()).map { i ->
                    val item = array.getJSONObject(i)
                    // ip and port are required: a missing or mistyped one throws JSONException,
                    // and the catch below turns the whole result into an empty list, not just that
                    // entry.
                    ProxyModel(
                        name = item.optString("name"),
                        ip = item.getString("ip"),
                        port = item.getInt("port"),
                        login = item.optString("login"),
                        pass = item.optString("pass"),
                        isBlocked = item.optBoolean("isBlocked", false),
                        priority = item.optInt("priority", 0),
                        country = item.optString("country"),
                    )
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getProxyList: ${e.message}")
            emptyList()
        }
    }

    suspend fun fetchProxies(): List<ProxyModel> = withContext(Dispatchers.IO) { getProxyList() }
}
