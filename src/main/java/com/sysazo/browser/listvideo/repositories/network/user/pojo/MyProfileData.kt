/*
 * Gson payload for one's own profile: a UsersData plus the "videos" and "my_videos" lists.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import com.google.gson.annotations.SerializedName

data class MyProfileData(
    @SerializedName("user") val userInfo : UsersData,
    @SerializedName("videos") val likedVideos : List<VideosInfo>,
    @SerializedName("my_videos") val myVideos : List<VideosInfo>
)
