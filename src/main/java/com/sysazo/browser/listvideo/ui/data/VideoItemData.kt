/*
 * Describes one entry of a video list: ids, file name and URL, author details, counters, like
 * state and an item kind from VideoItemType. The counters and isLiked are mutable, so they can be
 * updated in place, and a player object can be attached through a property kept outside the
 * generated data-class members.
 */
package com.sysazo.browser.listvideo.ui.data

import com.mbridge.msdk.playercommon.exoplayer2.SimpleExoPlayer

data class VideoItemData(
    val listId: Int,
    val id: Int,
    val filename: String,
    val url: String,
    var downloadCount: Int,
    var likeCount: Int,
    var isLiked: Boolean,
    var shareCount: Int,
    val description: String?,
    val thumbnailUrl: String?,
    val userId: Int,
    val userName: String,
    val userAvatarUrl: String?,
    var commentsCount: Int = 0, // số lượng comment
    val itemType: VideoItemType = VideoItemType.Regular
) {
    // Not part of equals/hashCode/toString/copy
    var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * Extra constructor that also takes a player; every other argument is passed on unchanged to
     * the primary constructor.
     */
    constructor(
        listId: Int,
        id: Int,
        filename: String,
        url: String,
        downloadCount: Int,
        likeCount: Int,
        isLiked: Boolean,
        shareCount: Int,
        description: String?,
        thumbnailUrl: String?,
        userId: Int,
        userName: String,
        userAvatarUrl: String?,
        commentsCount: Int = 0,
        itemType: VideoItemType = VideoItemType.Regular,
        simpleExoPlayer: SimpleExoPlayer? = null
    ) : this(
        listId,
        id,
        filename,
        url,
        downloadCount,
        likeCount,
        isLiked,
        shareCount,
        description,
        thumbnailUrl,
        userId,
        userName,
        userAvatarUrl,
        commentsCount,
        itemType
    ) {
        // Set after delegation because the primary constructor has no player parameter.
        this.simpleExoPlayer = simpleExoPlayer
    }
}
