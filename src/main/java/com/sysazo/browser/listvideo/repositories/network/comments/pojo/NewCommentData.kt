/*
 * Carries the id the server gives a newly posted comment, read from comment_id.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class NewCommentData(
    @SerializedName("comment_id" )  val newCommentId: Int,
)
