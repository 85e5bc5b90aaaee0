/*
 * Fetches paywalls and their products from Adapty for each configured placement as soon as the
 * manager is built, and keeps the results in an in-memory list. The init block starts one
 * getPaywall request per map entry. On success, a nested getPaywallProducts call adds an
 * AdaptyCache entry. Failures at either step are sent to analytics and logged. getPaywallCache
 * only searches that list, so it returns null until the callbacks for that placement have
 * finished, and also when either fetch failed.
 */
package com.sysazo.browser.paywall

import android.util.Log
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.utils.AnalyticUtils

class PaywallManager {
    /**
     * Types with no entry here, such as the onboarding types and DEFAULT, never get a cache.
     */
    private val paywallPlacementMap: Map<ViewPagerFragmentType, String> =
        mapOf(
            ViewPagerFragmentType.PAYWALL_1_PLACEMENT to "Paywall_1_placement_id",
            ViewPagerFragmentType.PAYWALL_2_PLACEMENT to "Paywall_2_placement_id",
            ViewPagerFragmentType.PAYWALL_3_PLACEMENT to "Paywall_3_placement_id",
            ViewPagerFragmentType.PAYWALL_4_PLACEMENT to "Paywall_4_placement_id",
            ViewPagerFragmentType.TEST_PAYWALL_PLACEMENT to "test_placement_id",
            ViewPagerFragmentType.MAIN_PAYWALL_PLACEMENT to "main_placement"
        )

    /**
     * This list is filled only from Adapty callbacks, so entries appear in completion order, not
     * map order.
     */
    private val paywallCacheList: MutableList<AdaptyCache> = mutableListOf()

    companion object {
        private val TAG = "PaywallManager"
    }

    init {
        //this method initialize paywall data and store it in memory
        initPaywallData()
    }

    /**
     * Linear scan that returns the first entry whose placement key matches; for example,
     * ONBOARDING always yields null.
     */
    fun getPaywallCache(paywallType: ViewPagerFragmentType): AdaptyCache? {
        for (item in paywallCacheList) {
            if (item.placement.key == paywallType) {
                return item
            }
        }
        return null
    }


    private fun initPaywallData() {
        for (index in paywallPlacementMap.entries) {
            getPaywallDataByPlacementId(index)
        }
    }

    private fun getPaywallDataByPlacementId(placement: Map.Entry<ViewPagerFragmentType, String>) {
        Adapty.getPaywall(
            placementId = placement.value
        ) { result ->
            if (result is AdaptyResult.Success) {
                val paywall = result.value

                // Products can only be requested after the paywall arrives, because this call
                // takes the paywall object.
                Adapty.getPaywallProducts(paywall) { res ->
                    if (res is AdaptyResult.Success) {
                        val products = res.value.toMutableList()

                        paywallCacheList.add(AdaptyCache(paywall, products, placement))

                    } else if (res is AdaptyResult.Error) {
                        val error = res.error
                        // The message includes the placement type and id, so product failures can
                        // be told apart per placement.
                        AnalyticUtils.sendEvent("${placement.key} ${placement.value}" + " Adapty.getPaywall error: ${error.message}")
                        Log.d(TAG, "${error.message}")
                    }
                }
            } else if (result is AdaptyResult.Error) {
                val error = result.error
                AnalyticUtils.sendEvent("Adapty.getPaywall(placementId) error: ${error.message}")
                Log.d(TAG, "${error.message}")
            }

        }
    }
}
