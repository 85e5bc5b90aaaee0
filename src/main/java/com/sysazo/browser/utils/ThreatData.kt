/*
 * Pairs resource ids with a permission list; checkPermission tests exact membership.
 */
package com.sysazo.browser.utils

data class ThreatData (
    val permissions:List<String>,
    val idPicture:Int,
    val idName:Int,
    val idDescription:Int
) {
    fun checkPermission(permission: String):Boolean {
        return permissions.contains(permission)
    }
}
