// Stand-in for the Adapty SDK (not served here). The billing service answers "unpaid": the profile
// has no active access level and a purchase fails with an AdaptyError. getPaywall/getPaywallProducts
// succeed with a fixed set of 4 made-up products per placement (ids "<placementId>.<plan>", USD
// prices). Callbacks are posted on the main Looper. Test hook: Adapty.setTestPremium(true) makes the
// profile's "premium" access level active and purchases succeed.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyEligibility
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.models.ProductDetails
import com.adapty.utils.AdaptyResult
import java.math.BigDecimal

object Adapty {
    @Volatile
    private var testPremium = false

    /** Test hook: true makes the "premium" access level active and purchases succeed. */
    @JvmStatic
    fun setTestPremium(premium: Boolean) {
        testPremium = premium
    }

    /**
     * Ignores the context and key and sets nothing up, whereas the real activate configures the
     * SDK with that key.
     */
    @JvmStatic
    fun activate(context: Context, apiKey: String) {}

    @JvmStatic
    fun getProfile(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        val profile = profile()
        post { callback(AdaptyResult.Success(profile)) }
    }

    /**
     * Drops the parameters and reports success, whereas the real call updates the profile with
     * them.
     */
    @JvmStatic
    fun updateProfile(params: AdaptyProfileParameters, callback: (AdaptyError?) -> Unit) {
        post { callback(null) }
    }

    @JvmStatic
    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        post { callback(AdaptyResult.Success(AdaptyPaywall(placementId, placementId))) }
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        val id = paywall.placementId
        val products = listOf(
            product("$id.annual_trial", "baseplan-trial-annual-2", "29.99", AdaptyPeriodUnit.YEAR, trialDays = 3),
            product("$id.weekly", "baseplan-weekly-1", "4.99", AdaptyPeriodUnit.WEEK),
            product("$id.monthly", "baseplan-monthly-1", "9.99", AdaptyPeriodUnit.MONTH),
            product("$id.annual", "baseplan-annual-1", "39.99", AdaptyPeriodUnit.YEAR),
        )
        post { callback(AdaptyResult.Success(products)) }
    }

    @JvmStatic
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        val premium = testPremium
        val profile = profile()
        post {
            if (premium) callback(AdaptyResult.Success(profile))
            else callback(AdaptyResult.Error(AdaptyError("Purchase of ${product.vendorProductId} failed: billing is unavailable")))
        }
    }

    /**
     * Does nothing here, whereas the real call logs that the paywall was shown.
     */
    @JvmStatic
    fun logShowPaywall(paywall: AdaptyPaywall) {}

    private fun profile(): AdaptyProfile {
        val levels = if (testPremium) mapOf("premium" to AdaptyProfile.AccessLevel("premium", true)) else emptyMap()
        return AdaptyProfile("stub-profile", levels)
    }

    private fun price(amount: String) =
        AdaptyPaywallProduct.Price(BigDecimal(amount), "$$amount", "USD", "$")

    private fun product(id: String, basePlanId: String, amount: String, unit: AdaptyPeriodUnit, trialDays: Int = 0): AdaptyPaywallProduct {
        val periodText = "1 ${unit.name.lowercase()}"
        val intro = if (trialDays > 0) listOf(
            AdaptyProductDiscountPhase(
                price("0"), 1, AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL, "$trialDays days",
                AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit.DAY, trialDays), "$trialDays days",
            )
        ) else emptyList()
        val details = AdaptyProductSubscriptionDetails(
            basePlanId, null, emptyList(), AdaptyProductSubscriptionDetails.RenewalType.AUTORENEWABLE,
            AdaptyProductSubscriptionPeriod(unit, 1), periodText, intro,
            if (trialDays > 0) AdaptyEligibility.ELIGIBLE else AdaptyEligibility.NOT_APPLICABLE,
        )
        val phase = ProductDetails.PricingPhase("$$amount", BigDecimal(amount).movePointRight(6).toLong(), "USD", "P1${unit.name.first()}")
        val productDetails = ProductDetails(id, listOf(ProductDetails.SubscriptionOfferDetails(basePlanId, ProductDetails.PricingPhases(listOf(phase)))))
        return AdaptyPaywallProduct(id, price(amount), details, productDetails)
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }
}
