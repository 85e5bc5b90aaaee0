/*
 * Describes one app row. id, name, package and running flag are primary-constructor properties
 * used by equals, hashCode and copy, while appIcon lives in the body outside them.
 */
package com.sysazo.browser.browser.cleanup.appstop.data

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

data class CustomAppInfo(
    val id: Int,
    val appName: String,
    val packageName: String,
    val isRunning: Boolean) {

    /**
     * Placeholder drawable until an icon is assigned. copy() resets the icon to this value.
     */
    var appIcon: Drawable = ColorDrawable(0)

    constructor(
        id: Int,
        appName: String,
        packageName: String,
        isRunning: Boolean,
        appIcon: Drawable
    ) : this(id, appName, packageName, isRunning) {
        this.appIcon = appIcon
    }
}
