/*
 * Fetches the video list from the view model's video repository; a null result passes through.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData

suspend fun fetchVideoList(model: HomeMSNVLViewModel): List<VideoData>? {
    return model.videoRepository.getVideoList()
}
