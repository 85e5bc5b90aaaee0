package com.sysazo.browser.browser.tab

import android.graphics.Bitmap
import android.webkit.WebView
import java.util.UUID

/**
 * One open tab: its WebView and what the tabs screen shows of it.
 */
class TabModel(
    val id: Int,
    val webView: WebView
) {
    val tabUUID: UUID = UUID.randomUUID()

    var title: String = ""

    var favicon: Bitmap? = null

    var preview: Bitmap? = null
}
