/*
 * Six nullable profile strings with no @SerializedName, so any Gson mapping uses the property
 * names as keys.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

data class UserData(
        val id: String?,
        val displayName: String?,
        val givenName: String?,
        val familyName: String?,
        val email: String?,
        val photoUrl: String?
)
