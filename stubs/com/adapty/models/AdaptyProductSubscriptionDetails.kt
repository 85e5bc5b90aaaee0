// Stand-in for the Adapty SDK (not served here): subscription data of a product.
package com.adapty.models

class AdaptyProductSubscriptionDetails(
    val basePlanId: String,
    val offerId: String?,
    val offerTags: List<String>,
    val renewalType: RenewalType,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
    val localizedSubscriptionPeriod: String,
    val introductoryOfferPhases: List<AdaptyProductDiscountPhase>,
    val introductoryOfferEligibility: AdaptyEligibility,
) {
    enum class RenewalType { PREPAID, AUTORENEWABLE }

    override fun toString() = "AdaptyProductSubscriptionDetails(basePlanId=$basePlanId, period=$subscriptionPeriod)"
}
