/*
 * Own-profile reply that Gson reads from "success" and "data". The data field is nullable, so
 * check it before use.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyProfileResponse(
    @SerializedName("success") val success : Int,
    @SerializedName("data") val data : MyProfileData?
)
