/*
 * Maps an SSL state to an icon. None gets no icon, while Valid and Invalid get a secured or
 * unsecured image inset in a rounded square and wrapped as a BitmapDrawable.
 */
package com.sysazo.browser.ssl

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.sysazo.browser.R
import com.sysazo.browser.utils.DrawableUtils

fun Context.createSslDrawableForState(sslState: SslState): Drawable? {
	return when (sslState) {
		is SslState.None -> null
		is SslState.Valid -> BitmapDrawable(resources, DrawableUtils.createImageInsetInRoundedSquare(this, R.drawable.ic_secured))
		is SslState.Invalid -> BitmapDrawable(resources, DrawableUtils.createImageInsetInRoundedSquare(this, R.drawable.ic_unsecured))
	}
}
