// Stand-in for the Adapty SDK (not served here): a paywall of one placement.
package com.adapty.models

class AdaptyPaywall(val placementId: String, val name: String) {
    override fun toString() = "AdaptyPaywall(placementId=$placementId, name=$name)"
}
