/*
 * Body for reporting a comment: the comment id goes under report_comment_id and reasonCode as a
 * bare Int.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class SendReportCommentRequest(
    @SerializedName("report_comment_id") val idComment: Int,
    @SerializedName("user_id")            val idUser: Int,
    @SerializedName("reason_code")        val reasonCode: Int,
)
