/*
 * Body for a like request, naming the comment and the user by their ids.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class SendLikeRequest(
    @SerializedName("comment_id") val idComment: Int,
    @SerializedName("user_id")    val idUser: Int,
)
