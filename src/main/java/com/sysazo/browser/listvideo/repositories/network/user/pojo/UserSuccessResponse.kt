/*
 * Bare reply holding only an integer success code, which is matched by its property name.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

data class UserSuccessResponse(
    val success : Int
)
