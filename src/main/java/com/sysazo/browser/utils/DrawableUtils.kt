package com.sysazo.browser.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object DrawableUtils {

    /**
     * Draws the drawable inset in a rounded grey square, as a bitmap the size of the drawable.
     */
    fun createImageInsetInRoundedSquare(context: Context, @DrawableRes drawableRes: Int): Bitmap {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, drawableRes))
        val size = maxOf(drawable.intrinsicWidth, drawable.intrinsicHeight, 1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = size / 5f
        canvas.drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), radius, radius,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY })
        val inset = size / 6
        drawable.setBounds(inset, inset, size - inset, size - inset)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The color [fraction] of the way from [startColor] to [endColor], channel by channel.
     */
    fun mixColor(fraction: Float, startColor: Int, endColor: Int): Int =
        ColorUtils.blendARGB(startColor, endColor, fraction)
}
