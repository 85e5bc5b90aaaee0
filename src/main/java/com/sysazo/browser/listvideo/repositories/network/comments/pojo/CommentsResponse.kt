/*
 * Response for the comment list: an Int success field plus nullable data.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class CommentsResponse (
    @SerializedName("success" ) val success: Int,
    @SerializedName("data")     val data: CommentsData?
)
