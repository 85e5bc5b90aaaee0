/*
 * Merges a video list and a news list into one ordered feed of MixedItem rows, choosing a layout
 * by which list is empty and which is longer. Videos become feed entries through the view model's
 * convertVideoDataToVideoItem, while news entries are stored as they are. News positions divisible
 * by four become NativeNews unless ads are removed. Null inputs count as empty lists, and a new
 * mutable list is returned.
 */
package com.sysazo.browser.home.homeMSNVL

import com.sysazo.browser.home.homeMSNVL.data.MixedItem
import com.sysazo.browser.home.homeMSNVL.data.MixedItemType
import com.sysazo.browser.listvideo.repositories.network.videos.pojo.VideoData

/**
 * value.first is the video list and value.second the news list, and either may be null.
 */
fun buildMixedItems(
    value: Pair<List<VideoData>?, List<HomeMSNVLViewModel.NewsData>?>,
    isAdRemoved: Boolean,
    model: HomeMSNVLViewModel
): MutableList<MixedItem> {
    val mixedItems = mutableListOf<MixedItem>()
    // The last video is always dropped before layout, so [a, b, c] becomes [a, b] and a
    // single-video list counts as empty.
    val videoList = value.first?.dropLast(1)  ?: emptyList()
    val newsList = value.second ?: emptyList()
    if (newsList.isEmpty()) {
        if (videoList.isEmpty()) return mixedItems
        // With videos only, each video takes its list position as index, and isAdRemoved has no
        // effect because ad slots belong to news.
        videoList.forEachIndexed { index, videoData ->
            // add video
            mixedItems.add(
                MixedItem(
                    index,
                    MixedItemType.Video,
                    video = model.convertVideoDataToVideoItem(videoData)
                )
            )
        }
    } else {
        if (videoList.isEmpty()) {
            // Example with five news and no videos: indices 0 and 4 become NativeNews when ads are
            // shown and News otherwise, while 1, 2 and 3 are always News.
            newsList.forEachIndexed { index, newsData ->
                if (index % 4 == 0) {
                    // every fourth news item is a native ad slot unless ads are removed
                    // add news
                    if (isAdRemoved){
                        mixedItems.add(
                            MixedItem(
                                index,
                                MixedItemType.News,
                                news = newsData
                            )
                        )
                    }else {
                        mixedItems.add(
                            MixedItem(
                                index,
                                MixedItemType.NativeNews,
                                news = newsData
                            )
                        )
                    }
                }else{
                    // add news
                    mixedItems.add(
                        MixedItem(
                            index,
                            MixedItemType.News,
                            news = newsData
                        )
                    )
                }
            }
        } else if (newsList.size>= videoList.count()) {
            // Kept across iterations and advanced twice per news item, so each news row is
            // followed by up to two videos until the videos run out.
            var videoCounter = 0
            // Trace with four news and three videos: news0, v0, v1, news1, v2, news2, news3. Every
            // row here takes the news index, so videos carry the same index as the news item
            // before them.
            newsList.forEachIndexed { index, newsData ->
                if (index % 4 == 0) {
                    // every fourth news item is a native ad slot unless ads are removed
                    // add news
                    if (!isAdRemoved) {
                        mixedItems.add(
                            MixedItem(
                                index,
                                MixedItemType.NativeNews,
                                news = newsData
                            )
                        )
                    } else {
                        mixedItems.add(
                            MixedItem(
                                index,
                                MixedItemType.News,
                                news = newsData
                            )
                        )
                    }
                } else {
                    // add news
                    mixedItems.add(
                        MixedItem(
                            index,
                            MixedItemType.News,
                            news = newsData
                        )
                    )
                }

                // getOrNull returns null past the end, so the counter may run beyond the list
                // without an exception, and later news items simply get no videos.
                videoList.getOrNull(videoCounter++)?.let { videoData ->
                    // add video after the news item
                    mixedItems.add(
                        MixedItem(
                            index,
                            MixedItemType.Video,
                            video = model.convertVideoDataToVideoItem(videoData)
                        )
                    )
                }

                videoList.getOrNull(videoCounter++)?.let { videoData ->
                    // add video after the news item
                    mixedItems.add(
                        MixedItem(
                            index,
                            MixedItemType.Video,
                            video = model.convertVideoDataToVideoItem(videoData)
                        )
                    )
                }
            }
        } else {
            // more videos than news: add 1 news then 2 videos per round
            // until the videos run out
            var itemIndex = 0
            // Unlike the other branches, each added row gets its own consecutive index.
            var videoCounter = 0
            var newsCounter = 0
            // videoCounter grows by two per round, so the loop runs ceil(videos / 2) rounds and
            // news beyond that count is never added. Example with one news and four videos: news0
            // (0), v0 (1), v1 (2), v2 (3), v3 (4).
            while (videoList.size > videoCounter) {
                // add news
                newsList.getOrNull(newsCounter)?.let { newsData ->
                    if (newsCounter % 4 == 0) {
                        // every fourth news item is a native ad slot unless ads are removed
                        // add news
                        if (!isAdRemoved) {

                            mixedItems.add(
                                MixedItem(
                                    itemIndex++,
                                    MixedItemType.NativeNews,
                                    news = newsData
                                )
                            )
                        } else {
                            mixedItems.add(
                                MixedItem(
                                    itemIndex++,
                                    MixedItemType.News,
                                    news = newsData
                                )
                            )
                        }
                    } else {
                        // add news
                        mixedItems.add(
                            MixedItem(
                                itemIndex++,
                                MixedItemType.News,
                                news = newsData
                            )
                        )
                    }
                }
                // Advanced even after the news runs out, so later rounds add only videos; the
                // NativeNews test uses this counter, not itemIndex.
                newsCounter++

                // add video
                videoList.getOrNull(videoCounter++)?.let { videoData ->
                    mixedItems.add(
                        MixedItem(
                            itemIndex++,
                            MixedItemType.Video,
                            video = model.convertVideoDataToVideoItem(videoData)
                        )
                    )
                }

                // add video
                videoList.getOrNull(videoCounter++)?.let { videoData ->
                    mixedItems.add(
                        MixedItem(
                            itemIndex++,
                            MixedItemType.Video,
                            video = model.convertVideoDataToVideoItem(videoData)
                        )
                    )
                }
            }
        }
    }
    return mixedItems
}
