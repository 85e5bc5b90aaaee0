/*
 * Callback that receives an updated home view bitmap, which may be null.
 */
package com.sysazo.browser.home

import android.graphics.Bitmap

interface HomeViewBitmapListener {
    fun homeViewBitmapUpdated(bitmap: Bitmap?)
}
