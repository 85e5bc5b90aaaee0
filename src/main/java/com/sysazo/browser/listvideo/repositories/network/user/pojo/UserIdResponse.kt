/*
 * Reply carrying an integer success code and an optional UserIdData. A null data means no id
 * arrived.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserIdResponse(
    @SerializedName("success") val success : Int,
    @SerializedName("data") val data : UserIdData?
)
