/*
 * Waits for the video deferred, then the news deferred, and pairs their results; an exception
 * thrown by either await reaches the caller.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData
import kotlinx.coroutines.Deferred

suspend fun awaitVideoAndNewsLists(
    defVideoLst: Deferred<List<VideoData>>,
    defNewsLst: Deferred<List<HomeMSNVLViewModel.NewsData>>
): Pair<List<VideoData>, List<HomeMSNVLViewModel.NewsData>> {
    val videoLst = defVideoLst.await()
    val newsLst = defNewsLst.await()
    return Pair(videoLst, newsLst)

}
