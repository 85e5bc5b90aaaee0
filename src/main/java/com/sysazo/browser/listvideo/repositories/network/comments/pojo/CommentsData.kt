/*
 * Gson model of one video's comments and their count; comments is nullable and may be absent.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class CommentsData(
    @SerializedName("video_id"  ) val idVideo: Int,
    @SerializedName("count"     ) var count: Int,
    @SerializedName("comments" ) var comments: List<CommentData>?
)
