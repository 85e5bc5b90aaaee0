/*
 * Same shape as UserIdResponse, but Gson matches "success" and "data" by property name.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

data class UserProfileResponse(
    val success : Int,
    val data : UserProfileData?
)
