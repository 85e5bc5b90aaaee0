/*
 * User details shared by both profile payloads. The name, avatar and bio may be null, while the id
 * and likes count are plain Ints.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class UsersData(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_avatar") val userAvatar: String?,
    @SerializedName("user_likes_count") val userLikesCount : Int,
    @SerializedName("user_bio") val userBio : String?
)
