/*
 * Pairs a list of permission names with a drawable resource id. checkPermission tests for an exact
 * match in that list.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding.threat

data class ThreatData(
    val permissions: List<String>,
    val idPicture: Int
) {
    fun checkPermission(permission: String): Boolean {
        return permissions.contains(permission)
    }
}
