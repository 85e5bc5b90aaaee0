/*
 * UI model of one video, holding its URLs, counters, like state and an optional attached
 * ExoPlayer. It implements Parcelable by hand: writeToParcel writes the fields in one fixed order,
 * and the secondary constructor, reached through CREATOR, reads them back in that same order.
 * Counters and isLiked are mutable so the item can be updated in place after a user action.
 */
package com.sysazo.browser.listvideo.ui.data

import android.os.Parcel
import android.os.Parcelable

import com.google.android.exoplayer2.SimpleExoPlayer

data class VideoItem(
    val id: Long,
    val filename: String,
    val userId: Int,
    val avatarUrl: String?,
    val url: String,
    val downloadUrl: String,
    val thumbnailUrl: String,
    val description: String,
    val username: String,
    var likeCount: Long,
    var isLiked: Boolean,
    var shareCount: Long,
    var downloadCount: Long,
    var simpleExoPlayer: SimpleExoPlayer? = null,
    var commentsCount: Long = 0,
    var itemType: VideoItemType = VideoItemType.Regular
) : Parcelable {
    // The player and item type are not parcelled; they fall back to their defaults.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        null,
        parcel.readLong()
    )

    /**
     * The order of these writes must exactly match the reads in the secondary constructor. Adding,
     * removing or reordering a field on only one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(filename)
        parcel.writeInt(userId)
        // avatarUrl is the only string read back without !!, so it is the only one that may be
        // null. A null in any other string field makes the read fail.
        parcel.writeString(avatarUrl)
        parcel.writeString(url)
        parcel.writeString(downloadUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(description)
        parcel.writeString(username)
        parcel.writeLong(likeCount)
        // The Boolean is stored as an Int because the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeLong(shareCount)
        parcel.writeLong(downloadCount)
        // commentsCount is written last, so the constructor reads it last, after passing null for
        // the player.
        parcel.writeLong(commentsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild items and arrays of items from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
