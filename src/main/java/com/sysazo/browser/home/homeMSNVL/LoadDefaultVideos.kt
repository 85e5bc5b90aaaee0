/*
 * Forwards to the view model's video repository and returns its nullable video list unchanged.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData

suspend fun loadDefaultVideos(model: HomeMSNVLViewModel): List<VideoData>? {
    return model.videoRepository.getVideoList()
}
