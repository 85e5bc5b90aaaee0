/*
 * Contract for fetching video lists, toggling likes, reporting, and recording shares and
 * downloads; only the list load suspends, and the share and download calls may throw
 * JSONException.
 */
package com.sysazo.browser.listvideo.repositories

import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData

import org.json.JSONException

interface VideoRepository {
    fun getTopVideoList(count: Int): List<VideoData>?
    suspend fun getVideoList(): List<VideoData>?
    fun getVideoListFromId(startId: Long): List<VideoData>?
    fun toggleLikeVideo(idVideo: Long)
    fun reportVideo(reportVideoId: Int, idUser: Int, reasonCode: Int)
    @Throws(JSONException::class)
    fun addShareVideo(idVideo: Long, androidId: String)
    @Throws(JSONException::class)
    fun addDownloadVideo(idVideo: Long, androidId: String)
}
