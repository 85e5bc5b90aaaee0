// Stand-in for the Adapty SDK (not served here): a store product of a paywall. productDetails stands
// in for the store's own product record (only the subscription offer pricing phases are kept).
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: AdaptyProductSubscriptionDetails?,
    val productDetails: ProductDetails,
) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencyCode: String, val currencySymbol: String) {
        override fun toString() = localizedString
    }

    override fun toString() = "AdaptyPaywallProduct(vendorProductId=$vendorProductId, price=$price)"
}

class ProductDetails(val productId: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val basePlanId: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String, val billingPeriod: String)
}
