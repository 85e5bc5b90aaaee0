/*
 * Groups permission strings with one image resource; checkPermission tests for an exact match in
 * that list.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps.data

data class AppThreatData(val permissions: List<String> = emptyList(), val idPicture: Int) {
    fun checkPermission(permission: String): Boolean = permissions.contains(permission)

}
