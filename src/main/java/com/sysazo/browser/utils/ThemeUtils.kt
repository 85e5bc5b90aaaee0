/*
 * Resolves colour attributes of a context's theme into packed ARGB ints: each public getter passes
 * one attribute id to the private lookup, which reads it through a one-entry styled-attributes
 * array.
 */
package com.sysazo.browser.utils

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Colours of the context's theme.
 */
object ThemeUtils {

    @ColorInt
    fun getAccentColor(context: Context): Int = getColor(context, androidx.appcompat.R.attr.colorAccent)

    @ColorInt
    fun getPrimaryColor(context: Context): Int = getColor(context, androidx.appcompat.R.attr.colorPrimary)

    @ColorInt
    fun getPrimaryColorDark(context: Context): Int = getColor(context, androidx.appcompat.R.attr.colorPrimaryDark)

    @ColorInt
    fun getStatusBarColor(context: Context): Int = getColor(context, android.R.attr.statusBarColor)

    @ColorInt
    private fun getColor(context: Context, @AttrRes attribute: Int): Int {
        val attributes = context.obtainStyledAttributes(intArrayOf(attribute))
        // An attribute the theme leaves unset reads as 0, which is fully transparent black.
        val color = attributes.getColor(0, 0)
        attributes.recycle()
        return color
    }
}
