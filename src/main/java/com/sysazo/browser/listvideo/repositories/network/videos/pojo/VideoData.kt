/*
 * Gson model of one video from the network, whose counters and like flag can be changed in place
 * after a user's action. The download URL is built from the stored filename, not from the url
 * field.
 */
package com.sysazo.browser.listvideo.repositories.network.videos.pojo

import com.google.gson.annotations.SerializedName

data class VideoData(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: String,
    @SerializedName("user_avatar") val avatar: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("description") val description: String,
    @SerializedName("filename") val filename: String,
    @SerializedName("likes") var likes: Long,
    @SerializedName("share") var share: Long,
    @SerializedName("downloads") var downloads: Long,
    @SerializedName("user_liked") var userLiked: Int,
    @SerializedName("comments_count") val commentsCount: Long,
    @SerializedName("thumbnail") val videoThumbnail: String,
) {
    /**
     * Joins the CDN base, the videos path and the filename with slashes, so a filename "a.mp4"
     * gives base/videos/a.mp4.
     */
    fun getDownloadUrl(): String = "${MY_VIDEO_CDN_URL}/${MY_VIDEO_VIDEOS_PATH}/${filename}"

    fun addDownloadVideo() {
        downloads += 1
    }

    fun addShareVideo() {
        share += 1
    }

    /**
     * Any nonzero userLiked counts as liked and is reset to 0. For example, likes 10 with
     * userLiked 0 becomes 11 with userLiked 1.
     */
    fun toggleLikeVideo() {
        if (userLiked == 0) {
            likes += 1
            userLiked = 1
        } else {
            likes -= 1
            userLiked = 0
        }
    }

    /**
     * Uses the same nonzero test as toggleLikeVideo, so both treat odd server values alike.
     */
    fun isLiked(): Boolean {
        return userLiked != 0
    }

    companion object {
        private const val MY_VIDEO_CDN_URL: String = "https://cdn.clips.example"
        private const val MY_VIDEO_THUMBNAIL_URL: String = "https://video.clips.example"
        private const val MY_VIDEO_THUMBNAIL_PATH: String = "videos"
        private const val MY_VIDEO_VIDEOS_PATH: String = "videos"
    }
}
