/*
 * Shows a subscription paywall for the main placement and lets the user buy its first product
 * through Adapty. In onViewCreated, dependencies are injected, the cached paywall is fetched, show
 * events are sent, and then initAdapty fills the offer texts and buy button before setListeners
 * wires the close and back actions. The host activity supplies BrowserRouter in onAttach, and the
 * fragment drops it in onDetach; every router call is null-safe. The time field is shared by
 * onViewCreated and the close handler, which reports how long the screen was open.
 */
package com.sysazo.browser.paywall.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.adapty.Adapty
import com.adapty.models.AdaptyEligibility
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentPaywall5Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.AdaptyCache
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class PaywallFragment5 : Fragment() {
    private lateinit var binding: FragmentPaywall5Binding
    /**
     * Set in onAttach and cleared in onDetach, so router calls made after detach do nothing.
     */
    private var browserRouter: BrowserRouter? = null
    /**
     * Stays null if the manager has no cache for the placement; initAdapty then fills nothing and
     * event names contain "null".
     */
    private var paywallCache: AdaptyCache? = null
    /**
     * Filled by the Injector call in onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var paywallManager: PaywallManager

    companion object {
        private const val INACTIVE_TEXT_COLOR = "#006591"
        private const val ACTIVE_TEXT_COLOR = "#E43EA2"
        private const val DISCOUNT_MONTH = 60f
        private const val DISCOUNT_ANNUAL = 71f
        private const val TAG = "PAYWALL_4"
    }

    private var selectedProduct: AdaptyPaywallProduct? = null
    /**
     * Start of the visible period; it is reset in onViewCreated, so the close handler measures
     * from view creation rather than from construction.
     */
    private var time = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywall5Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = requireActivity().findViewById<ViewPager2>(R.id.view_pager)
        // Injection must come before the next line, which reads paywallManager.
        Injector.getInjector(this).inject(this)
        paywallCache = paywallManager.getPaywallCache(paywallType = ViewPagerFragmentType.MAIN_PAYWALL_PLACEMENT)
        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: show")
        AnalyticUtils.sendEvent("paywall_show", true, mutableMapOf("placement" to paywallCache?.placement?.key.toString()))

        browserRouter?.saveCurrentDestination("ViewPagerPaywallFragment")
        // Restarts the timer so the duration sent on close excludes time between construction and
        // view creation.
        time = System.currentTimeMillis()


        initAdapty()

        setListeners()
        setOrientation()


    }

    override fun onDetach() {
        super.onDetach()

        browserRouter = null
    }
    /**
     * The host context must implement BrowserRouter; otherwise attaching fails with a
     * ClassCastException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    private fun setOrientation() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Runs only when a cache exists, and always uses productList[0], so an empty product list
     * throws here. Intro-offer eligibility and the first intro phase's payment mode decide which
     * of three texts the button and terms show.
     */
    private fun initAdapty() {
        paywallCache?.let{ cache ->
            Adapty.logShowPaywall(cache.paywall)
            
            val mainProduct = cache.productList[0]

            // A null subscriptionDetails or any value other than ELIGIBLE leads to the plain
            // "Subscribe" branch.
            val eligibility = mainProduct.subscriptionDetails?.introductoryOfferEligibility == AdaptyEligibility.ELIGIBLE
            if (eligibility){
                Log.d("0000", "initAdapty: eligibility = $eligibility")
                // Only the first intro phase is checked; PAY_UPFRONT or a missing phase matches
                // else, which leaves the layout's default texts untouched.
                when (mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.paymentMode) {
                    AdaptyProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO -> {
                        binding.textDiscount3.visibility = View.VISIBLE
                        val currentPrice = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.price?.amount?.toLong()
                        val standardPrice = mainProduct.price.amount.toLong()
                        // Percentage saved by the introductory price relative to the regular price
                        val discount = if (currentPrice != null) {
                            // Both amounts are cut to whole units before dividing, e.g. 4.99 and
                            // 9.99 become 4 and 9, 400/9 = 44.4 rounds to 44, and the label reads
                            // "56% OFF".
                            100 - Math.round(currentPrice * 100f / standardPrice)
                        } else {
                            0
                        }
                        binding.textDiscount3.text = discount.toString() + "% OFF"
                        binding.button.text = "Subscribe with discount"

                        val freePeriods = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.localizedNumberOfPeriods ?: "0"
                        // The unit comes from the regular subscription period, not from the intro
                        // phase, so the intro price is shown per regular unit.
                        val period = mainProduct.subscriptionDetails?.subscriptionPeriod?.unit
                        val price = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.price?.localizedString ?: "unknown"
                        var subscriptionPeriod = "unknown"
                        // Any unit not listed, including a null one, maps to "unknown".
                        subscriptionPeriod = when (period) {
                            AdaptyPeriodUnit.DAY -> "day"
                            AdaptyPeriodUnit.WEEK -> "week"
                            AdaptyPeriodUnit.MONTH -> "month"
                            AdaptyPeriodUnit.YEAR -> "year"
                            AdaptyPeriodUnit.UNKNOWN -> "unknown"
                            else -> "unknown"
                        }
                        // With a one-month period, the text reads "Discount <periods> for <intro
                        // price>/month. Then <regular price>/month".
                        binding.tvTermsConditions.text = "Discount $freePeriods for $price/${subscriptionPeriod}. Then ${mainProduct.price.localizedString}/${subscriptionPeriod}"
                    }
                    AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL -> {
                        binding.textDiscount3.visibility = View.GONE
                        val freePeriods = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.localizedNumberOfPeriods ?: "unknown"
                        // The trial price is cut to an integer, so a free trial normally shows 0
                        // before the currency code.
                        val price = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.price?.amount?.toInt() ?: 0
                        binding.button.text = "Try  $freePeriods for $price ${mainProduct.price.currencyCode}"

                        val freePeriod = mainProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.localizedSubscriptionPeriod ?: "0"
                        val period = mainProduct.subscriptionDetails?.subscriptionPeriod?.unit
                        var subscriptionPeriod = "unknown"
                        subscriptionPeriod = when (period) {
                            AdaptyPeriodUnit.DAY -> "day"
                            AdaptyPeriodUnit.WEEK -> "week"
                            AdaptyPeriodUnit.MONTH -> "month"
                            AdaptyPeriodUnit.YEAR -> "year"
                            AdaptyPeriodUnit.UNKNOWN -> "unknown"
                            else -> "unknown"
                        }
                        binding.tvTermsConditions.text = "$freePeriod for free. Then ${mainProduct.price.localizedString}/${subscriptionPeriod}"
                    }
                    else -> {}
                }
            } else {
                // Non-eligible users see the regular price only, with no discount badge logic
                // applied.
                binding.button.text = "Subscribe"

                val period = mainProduct.subscriptionDetails?.subscriptionPeriod?.unit
                var subscriptionPeriod = "unknown"
                subscriptionPeriod = when (period) {
                    AdaptyPeriodUnit.DAY -> "day"
                    AdaptyPeriodUnit.WEEK -> "week"
                    AdaptyPeriodUnit.MONTH -> "month"
                    AdaptyPeriodUnit.YEAR -> "year"
                    AdaptyPeriodUnit.UNKNOWN -> "unknown"
                    else -> "unknown"
                }
                binding.tvTermsConditions.text = "Subscribe for ${mainProduct.price.localizedString}/${subscriptionPeriod}"

            }


            // The click always buys mainProduct; the analytics event records selectedProduct,
            // which is separate from the product passed to purchase.
            binding.button.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement.key} screen: button buy premium clicked", false, mutableMapOf("product" to selectedProduct.toString()))

                purchase(mainProduct)
            }

            // This lookup and the two below it are only written to the debug log and have no
            // effect on the UI.
            val introductoryPrice: AdaptyProductDiscountPhase? = mainProduct.subscriptionDetails
                ?.introductoryOfferPhases
                ?.find {
                    it.paymentMode in listOf(
                        AdaptyProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                        AdaptyProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO
                    )
                }
            Log.d("0000", "initAdapty: introductoryPrice = $introductoryPrice")

            val freeTrial: AdaptyProductSubscriptionPeriod? = mainProduct.subscriptionDetails
                ?.introductoryOfferPhases
                ?.find {
                    it.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL
                }?.subscriptionPeriod
            Log.d("0000", "initAdapty: freeTrial = $freeTrial")


            val freeTrialLocal = mainProduct.subscriptionDetails
                ?.introductoryOfferPhases
                ?.find {
                    it.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL
                }?.localizedSubscriptionPeriod

            Log.d("0000", "initAdapty: freeTrialLocal = ${freeTrialLocal}")


            Log.d("0000", "initAdapty: subscriptionDetails\n" +
                    "basePlanId = ${mainProduct.subscriptionDetails?.basePlanId}\n" +
                    "subscriptionPeriod = ${mainProduct.subscriptionDetails?.subscriptionPeriod}\n" +
                    "introductoryOfferPhases = ${mainProduct.subscriptionDetails?.introductoryOfferPhases}\n" +
                    "localizedSubscriptionPeriod = ${mainProduct.subscriptionDetails?.localizedSubscriptionPeriod}\n" +
                    "introductoryOfferEligibility = ${mainProduct.subscriptionDetails?.introductoryOfferEligibility}\n" +
                    "offerId = ${mainProduct.subscriptionDetails?.offerId}\n" +
                    "offerTags = ${mainProduct.subscriptionDetails?.offerTags}\n" +
                    "renewalType = ${mainProduct.subscriptionDetails?.renewalType}"
            )
            Log.d("0000", "initAdapty: price = ${mainProduct.price}")
        }
    }
    /**
     * Applies the active background drawables and ACTIVE_TEXT_COLOR; each optional view that is
     * null is skipped.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setButtonActive(
        button: View,
        discountView: View? = null,
        productText: TextView? = null,
        priceText: TextView? = null) {

            val activeDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.paywall4_action_active)
            val activeDiscountDrawable = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.paywall4_background_discount_active
            )
            val activeColor = Color.parseColor(ACTIVE_TEXT_COLOR)
            button.background = activeDrawable
            discountView?.background = activeDiscountDrawable
            productText?.setTextColor(activeColor)
            priceText?.setTextColor(activeColor)
    }

    /**
     * A null product sends an error event, shows a toast and closes onboarding; otherwise Adapty
     * runs the purchase flow and reports back through the callback.
     */
    private fun purchase(product : AdaptyPaywallProduct?) {
        if (product == null) {
            // The null and start events name the PAYWALL_4_PLACEMENT enum value, while the
            // callback events use the cached placement key.
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: purchase product is null")
            Toast.makeText(
                requireContext(),
                R.string.oops_something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
            browserRouter?.closeOnboarding()
        } else {
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: purchase product", false, mutableMapOf("product" to product.toString()))
            Adapty.makePurchase(requireActivity(), product) { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        val profile: AdaptyProfile = result.value
                        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: Adapty return purchase success", params = mutableMapOf("purchase product" to product.toString()))

                        // Success stores adRemoved = true in private preferences; if the fragment
                        // is already detached, context is null and nothing is saved. The paywall
                        // is not closed here.
                        context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)  ?.edit()?.putBoolean("adRemoved", true)  ?.apply()
                    }
                    is AdaptyResult.Error -> {
                        val error = result.error
                        // On failure, the error is only reported and logged, and the paywall stays
                        // open so the user can retry.
                        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: Adapty return purchase error", params = mutableMapOf("purchase error" to error.message.toString()))
                        Log.d("PAYWALL_4", error.message.toString())
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: close cross click")
            val endTime = System.currentTimeMillis()
            // The duration is sent in whole seconds because of integer division, e.g. 12,750 ms
            // becomes 12.
            val durationMillis = endTime - time
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: spent time ${durationMillis/1000}")
            AnalyticUtils.sendEvent("paywall_close", true, mutableMapOf("placement" to paywallCache?.placement?.key.toString()))

            browserRouter?.closeOnboarding()
        }

        // A hardware back press closes onboarding the same way as the cross, but sends no duration
        // or paywall_close event.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: hardware back click")
            browserRouter?.closeOnboarding()
        }
    }
}
