/*
 * Bundles a fetched Adapty paywall, its products and the placement entry it came from.
 */
package com.sysazo.browser.paywall

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct

data class AdaptyCache(
    val paywall: AdaptyPaywall,
    val productList: List<AdaptyPaywallProduct>,
    val placement: Map.Entry<ViewPagerFragmentType, String>
)
