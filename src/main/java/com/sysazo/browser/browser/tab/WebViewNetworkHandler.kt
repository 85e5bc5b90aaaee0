/*
 * Serves WebView resource requests through OkHttp instead of the WebView's own network stack, and
 * turns each OkHttp response into a WebResourceResponse. handleRequest copies the request's URL
 * and headers into an OkHttp request and runs it on the client from getClient. getClient builds
 * that client lazily and rebuilds it when the proxy preferences differ from those cached at the
 * last build. makeClient combines a disk cache, an optional SOCKS proxy, DNS-over-HTTPS and a
 * retry interceptor.
 */
package com.sysazo.browser.browser.tab

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sysazo.browser.preference.UserPreferences
import java.io.File
import java.io.IOException
import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import java.nio.charset.Charset
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor

class WebViewNetworkHandler(val userPreferences: UserPreferences, private val cacheRoot: File) {

    /**
     * These bootstrap addresses resolve the DoH server's own hostname without the system resolver.
     * They are read only in makeClient, so a change takes effect at the next rebuild.
     */
    var mDns1 = "8.8.4.4"
    var mDns2 = "8.8.8.8"

    private var client: OkHttpClient? = null
    /**
     * These hold the proxy settings the current client was built with. getClient compares them
     * with the preferences on every call.
     */
    private var currentProxyHost: String = ""
    private var currentProxyPort: Int = 0

    /**
     * Stops the dispatcher, drops pooled connections and closes the disk cache, so a replaced
     * client keeps no sockets or cache files open alongside its successor.
     */
    private fun closeClient(old: OkHttpClient) {
        old.dispatcher.executorService.shutdown()
        old.connectionPool.evictAll()
        old.cache?.close()
    }

    fun handleRequest(webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        // A null request gives the string "null" here, but requestHeaders is then null too, so no
        // request is built and null is returned.
        val url = webResourceRequest?.url.toString()
        val requestHeaders = webResourceRequest?.requestHeaders?.let { it.toHeaders() }
        val request = requestHeaders?.let { Request.Builder().url(url).headers(it).build() }
        // Runs synchronously on the calling thread. FirebasePerfOkHttpClient.execute runs the call
        // and records it for performance monitoring.
        val response = request?.let { FirebasePerfOkHttpClient.execute(getClient().newCall(it)) }

        return if (response != null) {
            // The mime type keeps only the type and subtype, without parameters. The charset falls
            // back to the platform default when Content-Type names none. The WebView reads the
            // body stream directly.
            WebResourceResponse(
                response.body?.contentType()?.let { "${it.type}/${it.subtype}" },
                response.body?.contentType()?.charset(Charset.defaultCharset())?.name(),
                response.code,
                "OK",
                response.headers.toMap(),
                response.body?.byteStream()
            )
        } else {
            null
        }
    }


    /**
     * The client is rebuilt only when the proxy host or port preference changes. The old client's
     * cache, connection pool and dispatcher are released first.
     */
    private fun getClient(): OkHttpClient =
        if (client == null) {
            currentProxyHost = userPreferences.proxyHost
            currentProxyPort = userPreferences.proxyPort
            makeClient().also { client = it }
        } else {
            if (currentProxyHost != userPreferences.proxyHost || currentProxyPort != userPreferences.proxyPort) {
                currentProxyHost = userPreferences.proxyHost
                currentProxyPort = userPreferences.proxyPort
                client?.let { closeClient(it) }
                makeClient().also { client = it }
            } else {
                client!!
            }
        }


    private fun makeClient(): OkHttpClient {
        val cacheSize = 10 * 1024 * 1024L // 10 MiB
        // The fixed subfolder means each rebuilt client reuses the same on-disk entries once the
        // previous cache has been closed.
        val cacheDir = File(cacheRoot, "okhttpcache")
        val cache = Cache(cacheDir, cacheSize)

        // This process-wide Authenticator reads the login and password on each request for
        // credentials, so changed credentials apply without a rebuild.
        Authenticator.setDefault(object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication {
                return PasswordAuthentication(userPreferences.proxyLogin, userPreferences.proxyPass.toCharArray());
            }
        });


        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY

        val client = OkHttpClient.Builder().cache(cache)

        val proxyHost = userPreferences.proxyHost
        // An empty host means no proxy, and the port is only read when a host is set.
        if (proxyHost.isNotEmpty()) {
            val proxy = Proxy(
                Proxy.Type.SOCKS,
                InetSocketAddress(userPreferences.proxyHost, userPreferences.proxyPort)
            )

            client.proxy(proxy)
        }

        // This intermediate client has no DoH resolver and carries the DoH queries themselves,
        // sharing the cache and proxy.
        val dnsClient = client.build()
        val dnsBuilder = DnsOverHttps.Builder().client(dnsClient)
            .url("https://dns.google/dns-query".toHttpUrl())

        val dns = dnsBuilder
            .bootstrapDnsHosts(
                InetAddress.getByName(mDns1),
                InetAddress.getByName(mDns2)
            )
            .build()

        // newBuilder keeps the intermediate client's settings, then adds the resolver, a fresh
        // pool and the interceptor.
        val builder = dnsClient
            .newBuilder()
            .dns(dns)

        val okHttpConnectionPool = ConnectionPool()
        builder.connectionPool(okHttpConnectionPool)
        builder.addInterceptor(DnsFailInterceptor(okHttpConnectionPool))
        return builder.build()
    }

    /**
     * On a 503 the first response is closed, all pooled connections are evicted and the request is
     * sent once more. The second response is returned whatever its status.
     */
    class DnsFailInterceptor(private val connectionPool: ConnectionPool) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())
            if (response.code == 503) {
                response.close()
                connectionPool.evictAll()
                response = chain.proceed(chain.request())
            }
            return response
        }
    }
}
