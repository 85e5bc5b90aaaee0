package com.sysazo.browser.recommendedesites

/**
 * One entry of the remote lists "recommended_video_sites" and "recommended_download_sites",
 * parsed by Gson from objects such as {"title": "...", "url": "..."}.
 */
data class RecommendedSiteItem(
    val title: String = "",
    val url: String = ""
)
