/*
 * Holds one video record that Gson fills from JSON through the serialized names, with optional
 * uploader fields and a mutable liked flag. Android Parcelable support is written by hand.
 * writeToParcel writes the fields in a fixed order, and the nested Creator reads them back in that
 * same order, so the two must change together.
 */
package com.sysazo.browser.listvideo.repositories.network.user.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * userLiked is the only var, so it can change after construction; every other field stays fixed.
 */
data class VideosInfo(
    @SerializedName("id") val idVideo:Int,
    @SerializedName("filename") val fileName:String,
    @SerializedName("url") val fileUrl:String,
    @SerializedName("downloads") val countDownloads:Int,
    @SerializedName("likes") val countLikes:Int,
    @SerializedName("share") val countShare:Int,
    @SerializedName("description") val videoDescription:String,
    @SerializedName("comments_count") val countComments:Int,
    @SerializedName("thumbnail") val thumbnailUrl:String,
    @SerializedName("user_id") val userId:Int?,
    @SerializedName("user_name") val userName:String?,
    @SerializedName("user_avatar") val userAvatar:String?,
    @SerializedName("user_liked") var userLiked:Int
) : Parcelable {
    /**
     * Writes follow the argument order in createFromParcel; swapping two writes would mix values
     * or misread the stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idVideo)
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeInt(countDownloads)
        parcel.writeInt(countLikes)
        parcel.writeInt(countShare)
        parcel.writeString(videoDescription)
        parcel.writeInt(countComments)
        parcel.writeString(thumbnailUrl)
        // A presence flag precedes the nullable user id
        if (userId == null) parcel.writeInt(0) else {
            // Flag 1 means an int follows, so the reader consumes one int for null and two
            // otherwise.
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        // writeString accepts null, so these nullable strings need no flag; readString returns the
        // null back.
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        parcel.writeInt(userLiked)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<VideosInfo> {
        /**
         * Kotlin evaluates named arguments in written order, which keeps the reads aligned with
         * the writes. The !! makes a null in a non-null string throw.
         */
        override fun createFromParcel(parcel: Parcel) = VideosInfo(
            idVideo = parcel.readInt(),
            fileName = parcel.readString()!!,
            fileUrl = parcel.readString()!!,
            countDownloads = parcel.readInt(),
            countLikes = parcel.readInt(),
            countShare = parcel.readInt(),
            videoDescription = parcel.readString()!!,
            countComments = parcel.readInt(),
            thumbnailUrl = parcel.readString()!!,
            userId = if (parcel.readInt() == 0) null else parcel.readInt(),
            userName = parcel.readString(),
            userAvatar = parcel.readString(),
            userLiked = parcel.readInt()
        )

        override fun newArray(size: Int): Array<VideosInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideosInfo> = Creator()
    }
}
