package com.sysazo.browser.utils

import android.net.Uri
import java.net.URLDecoder

object UrlUtils {

    /**
     * Pages the browser shows itself rather than loading from the web.
     */
    fun isSpecialUrl(url: String?): Boolean =
        url != null && (url.startsWith("about:") || url.startsWith("file://"))

    /**
     * Splits a query such as "utm_source=a&utm_content=b" into decoded keys and values; a key
     * without "=" maps to "".
     */
    fun getHashMapFromQuery(query: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        query.split("&").filter { it.isNotEmpty() }.forEach { pair ->
            val key = pair.substringBefore("=")
            val value = pair.substringAfter("=", "")
            map[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return map
    }

    /**
     * Gives the url's utm_source parameter the value [utmSource], keeping every other part.
     */
    fun replaceUtmSource(url: String, utmSource: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.forEach { name ->
            if (name == "utm_source") {
                builder.appendQueryParameter(name, utmSource)
            } else {
                uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
        }
        return builder.build().toString()
    }
}
