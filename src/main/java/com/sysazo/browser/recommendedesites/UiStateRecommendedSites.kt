/*
 * Immutable pair of site lists, both empty until parsing succeeds.
 */
package com.sysazo.browser.recommendedesites

data class UiStateRecommendedSites(
    val recommendedVideoList: List<RecommendedSiteItem> = emptyList(),
    val recommendedDownloadList: List<RecommendedSiteItem> = emptyList()
)
