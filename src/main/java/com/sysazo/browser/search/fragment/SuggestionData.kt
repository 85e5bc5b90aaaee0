/*
 * Holds one suggestion row. The same class is built from history and search results and parsed by
 * Gson from remote-config JSON, and type picks how SuggestionsAdapter draws the row.
 */
package com.sysazo.browser.search.fragment

import com.google.gson.annotations.SerializedName

data class SuggestionData(
    val title: String,
    val subtitle: String,
    @SerializedName("type") val type: Type,
    val icon: String = "",
    val link: String = "",
) {
    /**
     * In remote JSON the type values are the lowercase names given in SerializedName.
     */
    enum class Type {
        @SerializedName("search")
        SEARCH,

        @SerializedName("history")
        HISTORY,

        @SerializedName("hot")
        HOT,
    }
}
