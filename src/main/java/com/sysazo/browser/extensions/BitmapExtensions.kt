package com.sysazo.browser.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * A grey copy of the bitmap.
 */
fun Bitmap.desaturate(): Bitmap {
    val grey = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
    Canvas(grey).drawBitmap(this, 0f, 0f, paint)
    return grey
}
