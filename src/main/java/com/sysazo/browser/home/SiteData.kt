/*
 * Holds one pinned site as parsed by Gson. Each backing field is nullable, and each public getter
 * swaps a missing value for a fixed default.
 */
package com.sysazo.browser.home

import com.google.gson.annotations.SerializedName

/**
 * The fields are nullable because Gson can leave absent JSON keys as null. _idIcon has no
 * SerializedName, so Gson maps it by its own field name.
 */
data class SiteData(

    @SerializedName("title") private val _title: String?,
    @SerializedName("url") private val _url: String?,
    private val _idIcon: Int?,
    @SerializedName("icon") private val _iconUri: String? = "",
    @SerializedName("hasLottieAnim") private val _hasLottieAnim: Boolean? = false,
    @SerializedName("toolId") private val _toolId: Int? = -1
)

{
    val title: String
        get() = _title ?: ""

    val url: String
        get() = _url ?: ""

    /**
     * Falls back to -1. The adapter passes this value to setImageResource when iconUri is empty.
     */
    val idIcon: Int
        get() = _idIcon ?: -1

    val iconUri: String
        get() = _iconUri ?: ""

    val hasLottieAnim: Boolean
        get() = _hasLottieAnim ?: false

    val toolId: Int
        get() = _toolId ?: -1
}
