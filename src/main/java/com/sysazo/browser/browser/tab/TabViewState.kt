/*
 * Carries one tab's display data; every field except tabPreview is fixed once constructed, and
 * parentUUID defaults to null.
 */
package com.sysazo.browser.browser.tab

import android.graphics.Bitmap
import android.webkit.WebView
import java.util.UUID

data class TabViewState(
    val id: Int,
    val icon: Bitmap?,
    val title: String,
    val isSelected: Boolean,
    val webView: WebView?,
    var tabPreview: Bitmap? = null,
    val tabUUID: UUID,
    val parentUUID: UUID? = null
)
