/*
 * Holds one installed app's label, package name, optional icon and its flagged permission groups.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding.threat

import android.graphics.drawable.Drawable

data class AppData(val label: String, val packageName: String, val packageLogo: Drawable?,val permissionList: List<ThreatData>)
