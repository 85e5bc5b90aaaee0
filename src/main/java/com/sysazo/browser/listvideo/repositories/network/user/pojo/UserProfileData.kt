/*
 * Profile payload that pairs a UsersData with its "videos" list, without the "my_videos" list of
 * MyProfileData.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class UserProfileData(
    @SerializedName("user") val userInfo : UsersData,
    @SerializedName("videos") val videoInfo : List<VideosInfo>
)
