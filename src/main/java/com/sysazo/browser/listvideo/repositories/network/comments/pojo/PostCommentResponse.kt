/*
 * Reply to posting a comment: an Int success field and nullable data holding the new id.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class PostCommentResponse(
    @SerializedName("success" ) val success: Int,
    @SerializedName("data")     val data: NewCommentData?
)
