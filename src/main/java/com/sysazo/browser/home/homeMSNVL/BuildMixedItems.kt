package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.homeMSNVL.data.MixedItemType
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData

fun buildMixedItems(
    value: Pair<List<VideoData>?, List<HomeMSNVLViewModel.NewsData>?>,
    isAdRemoved: Boolean,
    model: HomeMSNVLViewModel
): List<MixedItem> {
    val mixedItems = mutableListOf<MixedItem>()
    // The last video is always dropped, and a null list counts as empty.
    val videoList = value.first?.dropLast(1) ?: emptyList()
    val newsList = value.second ?: emptyList()

    var videoIndex = 0
    var newsIndex = 0

    if (newsList.isEmpty()) {
        if (videoList.isEmpty()) {
            return mixedItems
        }
        videoList.forEachIndexed { index, videoModel ->
            mixedItems.add(
                MixedItem(index, MixedItemType.Video, null, model.convertVideoDataToVideoItem(videoModel))
            )
        }
    } else if (videoList.isEmpty()) {
        newsList.forEachIndexed { index, news ->
            if (index % 4 == 0 && !isAdRemoved) {
                mixedItems.add(MixedItem(index, MixedItemType.NativeNews, news))
            } else {
                mixedItems.add(MixedItem(index, MixedItemType.News, news))
            }
        }
    } else if (newsList.size >= videoList.size) {
        // Each news item is followed by up to two videos, which share its index, so indexes
        // repeat. With 3 news and 2 videos: N0, V0, V1, N1, N2.
        newsList.forEachIndexed { index, news ->
            if (index % 4 == 0 && !isAdRemoved) {
                mixedItems.add(MixedItem(index, MixedItemType.NativeNews, news))
            } else {
                mixedItems.add(MixedItem(index, MixedItemType.News, news))
            }

            videoList.getOrNull(videoIndex++)?.let { video1 ->
                mixedItems.add(MixedItem(index, MixedItemType.Video, null, model.convertVideoDataToVideoItem(video1)))
            }
            videoList.getOrNull(videoIndex++)?.let { video2 ->
                mixedItems.add(MixedItem(index, MixedItemType.Video, null, model.convertVideoDataToVideoItem(video2)))
            }
        }
    } else {
        // With more videos than news, the output position is used as the index. With 1 news and 4
        // videos: N, V, V, V, V.
        while (videoList.size > videoIndex) {
            newsList.getOrNull(newsIndex)?.let { news ->
                if (newsIndex % 4 == 0 && !isAdRemoved) {
                    mixedItems.add(MixedItem(mixedItems.size, MixedItemType.NativeNews, news))
                } else {
                    mixedItems.add(MixedItem(mixedItems.size, MixedItemType.News, news))
                }
            }
            // newsIndex advances even past the end of the list, so the native slots stay at news
            // positions 0, 4, 8.
            newsIndex++

            videoList.getOrNull(videoIndex++)?.let { video1 ->
                mixedItems.add(MixedItem(mixedItems.size, MixedItemType.Video, null, model.convertVideoDataToVideoItem(video1)))
            }
            videoList.getOrNull(videoIndex++)?.let { video2 ->
                mixedItems.add(MixedItem(mixedItems.size, MixedItemType.Video, null, model.convertVideoDataToVideoItem(video2)))
            }
        }
    }

    return mixedItems
}
