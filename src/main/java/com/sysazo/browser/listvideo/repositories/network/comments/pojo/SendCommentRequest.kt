/*
 * Body for posting a comment, serialized by Gson under the video_id, user_id and text keys.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class SendCommentRequest(
    @SerializedName("video_id") val idVideo: Int,
    @SerializedName("user_id")  val idUser: Int,
    @SerializedName("text")     val text: String,
)
