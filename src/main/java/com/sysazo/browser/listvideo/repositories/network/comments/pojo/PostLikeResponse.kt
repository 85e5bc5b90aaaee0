/*
 * Reply to a like request; it carries only the Int success field.
 */
package com.sysazo.browser.listvideo.repositories.network.comments.pojo

import com.google.gson.annotations.SerializedName

data class PostLikeResponse(
    @SerializedName("success" ) val success: Int
)
