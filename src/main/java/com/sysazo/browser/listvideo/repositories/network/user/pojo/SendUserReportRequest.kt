/*
 * Report request body with the same two id keys as SendBlockUserRequest, plus an integer
 * "reason_code".
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class SendUserReportRequest(
    @SerializedName("report_user_id") val reportUserId: Int,
    @SerializedName("user_id") val idUser: Int,
    @SerializedName("reason_code") val reasonCode: Int,
)
