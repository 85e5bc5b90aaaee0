/*
 * Request body for a block call, serialized with the keys "report_user_id" and "user_id".
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class SendBlockUserRequest(
    @SerializedName("report_user_id") val reportUserId: Int,
    @SerializedName("user_id") val idUser : Int,
)
