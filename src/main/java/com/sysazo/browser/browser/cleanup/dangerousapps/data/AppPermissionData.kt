/*
 * Row data for one app: id, label, package name, nullable icon, and threat entries (empty by
 * default).
 */
package com.sysazo.browser.browser.cleanup.dangerousapps.data

import android.graphics.drawable.Drawable

data class AppPermissionData (val id: Int, val label: String, val packageName: String, val packageLogo: Drawable?, val permissionList: List<AppThreatData> = emptyList())
