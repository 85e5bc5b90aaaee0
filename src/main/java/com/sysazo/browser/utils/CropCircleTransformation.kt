/*
 * Crops the image to a centred square, then paints that square through a shader as a circle onto a
 * new transparent bitmap.
 */
package com.sysazo.browser.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation: the largest centred circle of the image, transparent around it.
 */
class CropCircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300 by 200 image, size is 200 and the square starts at x 50, y 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // createBitmap may return the source itself, so the square is recycled only when it is a
        // separate bitmap. Picasso expects the source to be recycled when a new bitmap is
        // returned.
        if (square != source) square.recycle()
        source.recycle()
        return circle
    }

    /**
     * Picasso uses this key to tell cached results of this transformation apart.
     */
    override fun key(): String = "CropCircleTransformation"
}
