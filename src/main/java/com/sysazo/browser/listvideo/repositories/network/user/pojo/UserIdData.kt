/*
 * Wraps the single integer "user_id" carried in UserIdResponse's data.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class UserIdData(@SerializedName("user_id") val idUser : Int)
