/*
 * Describes one row of a mixed list: its position, its entry kind, and an optional news or video
 * payload.
 */
package com.sysazo.browser.home.homeMSNVL.data

import com.sysazo.browser.home.homeMSNVL.HomeMSNVLViewModel
import com.sysazo.browser.listvideo.ui.data.VideoItem

/**
 * Both payloads default to null, and itemType does not check which one is set.
 */
data class MixedItem(
    // 列表中的索引
    val listIdx: Int,
    // 列表条目类型
    val itemType: MixedItemType = MixedItemType.News,
    // 新闻数据
    val news: HomeMSNVLViewModel.NewsData? = null,
    // 视频数据
    val video: VideoItem? = null
)
