/*
 * Gson request body for reporting a video, carrying the video id, the reporting user's id and a
 * reason code.
 */
package com.sysazo.browser.listvideo.repositories.network.videos.pojo

import com.google.gson.annotations.SerializedName

data class SendReportVideoRequest(
    @SerializedName("report_video_id") val reportVideoId: Int,
    @SerializedName("user_id") val idUser: Int,
    @SerializedName("reason_code") val reasonCode: Int
)
