/*
 * Suspends until both deferred lists are ready and returns them as a video-news pair.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import kotlinx.coroutines.Deferred

suspend fun awaitUpdateVideoAndNewsLists(
    defVideoLst: Deferred<List<VideoData>>,
    defNewsLst: Deferred<List<HomeMSNVLViewModel.NewsData>>
): Pair<List<VideoData>, List<HomeMSNVLViewModel.NewsData>> {
    // Awaiting video first does not pause the news job; a failure in either await is rethrown.
    val videoLst = defVideoLst.await()
    val newsLst = defNewsLst.await()
    return Pair(videoLst, newsLst)
}
