package com.sysazo.browser.extensions

import android.content.Context
import android.util.TypedValue

/**
 * This many dp in pixels on the context's screen.
 */
fun Int.dpToPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()
