/*
 * Holds a url, text and icon url, read from JSON by Gson under the annotated names and passed
 * between Android components as a Parcelable.
 */
package com.sysazo.browser.service.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ViewData(
    @SerializedName("url")
    val url: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("iconUrl")
    val iconUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel: url, text, then iconUrl.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeString(this.text)
        out.writeString(this.iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<ViewData> {
        override fun createFromParcel(parcel: Parcel): ViewData {
            // A null string read from the parcel throws through !! instead of producing a ViewData
            // with null fields.
            return ViewData(url = parcel.readString()!!, text = parcel.readString()!!, iconUrl = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ViewData?> {
            return arrayOfNulls(size)
        }
    }

}
