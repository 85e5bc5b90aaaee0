// Stand-in for the Adapty SDK (not served here): one introductory-offer phase (trial or discount).
package com.adapty.models

class AdaptyProductDiscountPhase(
    val price: AdaptyPaywallProduct.Price,
    val numberOfPeriods: Int,
    val paymentMode: PaymentMode,
    val localizedNumberOfPeriods: String,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
    val localizedSubscriptionPeriod: String,
) {
    enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT, UNKNOWN }

    override fun toString() = "AdaptyProductDiscountPhase(paymentMode=$paymentMode, period=$subscriptionPeriod, price=$price)"
}
