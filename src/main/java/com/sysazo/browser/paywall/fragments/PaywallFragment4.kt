/*
 * Shows a subscription paywall with weekly, monthly and annual or trial options, filled from a
 * cached Adapty placement that PaywallManager supplies once injection has run in onViewCreated.
 * initAdapty looks up the cached products by base plan id. It writes their prices and computed
 * pre-discount prices into the layout. It also wires the option buttons so that a first tap
 * selects and highlights an option and a second tap on the same option buys it.
 * setButtonListInactive resets option styling before setButtonActive paints the chosen option. The
 * host activity must implement BrowserRouter, which is held between onAttach and onDetach and
 * closes the onboarding on close, back, or missing data.
 */
package com.sysazo.browser.paywall.fragments

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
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
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentPaywall4Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.AdaptyCache
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class PaywallFragment4 : Fragment() {

    companion object {
        private const val TAG = "PAYWALL_4"
        /**
         * Discount percentages are used twice: as the badge text and to back-compute the
         * struck-through old price from the real price.
         */
        private const val DISCOUNT_ANNUAL = 71f
        private const val DISCOUNT_MONTH = 60f
        /**
         * Hex strings are parsed with Color.parseColor each time a button is restyled.
         */
        private const val ACTIVE_TEXT_COLOR = "#E43EA2"
        private const val INACTIVE_TEXT_COLOR = "#006591"
    }

    /**
     * Set in onAttach and cleared in onDetach; every use is a safe call, so router actions after
     * detach are skipped.
     */
    private var browserRouter: BrowserRouter? = null
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentPaywall4Binding

    @Inject
    lateinit var paywallManager: PaywallManager

    /**
     * Null when the manager returns no cache for this placement; initAdapty then shows an error
     * toast and closes the onboarding.
     */
    private var paywallCache: AdaptyCache? = null
    /**
     * Holds the last tapped option; click handlers compare against it to decide whether a tap only
     * selects or also purchases.
     */
    private var selectedProduct: AdaptyPaywallProduct? = null
    /**
     * Reset in onViewCreated and read by the close button to report seconds spent on screen.
     */
    private var time = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywall4Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager: ViewPager2 = requireActivity().findViewById(R.id.view_pager)

        // Must run before the next call, because paywallManager is lateinit and is filled only by
        // this injection.
        Injector.getInjector(this).inject(this)

        paywallCache = paywallManager.getPaywallCache(ViewPagerFragmentType.PAYWALL_4_PLACEMENT)

        // When the cache is null, the interpolated key becomes the text "null" in the event name.
        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: show")

        AnalyticUtils.sendEvent(
            "paywall_show", true, mutableMapOf("placement" to "${paywallCache?.placement?.key}")
        )

        browserRouter?.saveCurrentDestination("ViewPagerPaywallFragment")

        // Restarts the timer so that spent time counts from view creation, not from fragment
        // construction.
        time = System.currentTimeMillis()

        // initAdapty fills texts and listeners first; the next call then highlights the monthly
        // option again after initAdapty has done so.
        initAdapty()
        setButtonActive(binding.button3, binding.textDiscount3, binding.textPeriod3, binding.textPrice3)
        setListeners()
        setTextAttributes()
        setOrientation()
    }

    private fun setTextAttributes() {
        binding.textOldPrice3.paintFlags = binding.textOldPrice3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.textOldPrice2.paintFlags = binding.textOldPrice2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun initAdapty() {
        val cache = paywallCache
        if (cache != null) {
            Adapty.logShowPaywall(cache.paywall)

            // find returns the first product with that base plan id, or null when none matches.
            val productWeek = cache.productList.find {
                it.subscriptionDetails?.basePlanId == "baseplan-weekly-1"
            }
            val productMonth = cache.productList.find {
                it.subscriptionDetails?.basePlanId == "baseplan-monthly-1"
            }
            val productAnnual = cache.productList.find {
                it.subscriptionDetails?.basePlanId == "baseplan-annual-1"
            }
            val productTrial = cache.productList.find {
                it.subscriptionDetails?.basePlanId == "baseplan-trial-annual-2"
            }
            // True exactly when productTrial was found, since find only returns products carrying
            // this id.
            val isTrial = productTrial?.subscriptionDetails?.basePlanId == "baseplan-trial-annual-2"

            // Amounts are truncated to whole units, so 4.99 becomes 4; a missing product gives 0.
            val month = productMonth?.price?.amount?.toInt() ?: 0
            val annual = productAnnual?.price?.amount?.toInt() ?: 0
            // Price before the discount, shown struck through
            val oldMonth = ((month) / (1 - DISCOUNT_MONTH / 100)).toInt()
            // For example, a monthly amount of 4 gives 4 / (1 - 0.6), about 10, truncated by
            // toInt; the annual price uses 71 the same way.
            val oldAnnual = ((annual) / (1 - DISCOUNT_ANNUAL / 100)).toInt()

            // The annual product starts selected, so in the non-trial branch the first tap on
            // button2 buys at once.
            selectedProduct = productAnnual

            binding.textPrice4.text = "${productWeek?.price?.localizedString}"
            binding.textPrice3.text = "${productMonth?.price?.localizedString}"
            binding.textPrice2.text = "${productAnnual?.price?.localizedString}"

            // Old prices are plain integers with no currency symbol, unlike the localized strings
            // above.
            binding.textOldPrice3.text = "$oldMonth"
            binding.textOldPrice2.text = "$oldAnnual"

            binding.textDiscount3.text = "${DISCOUNT_MONTH.toInt()}%"
            binding.textDiscount2.text = "${DISCOUNT_ANNUAL.toInt()}%"

            setButtonActive(binding.button3, binding.textDiscount3, binding.textPeriod3, binding.textPrice3)

            // A second click on the already selected product starts the purchase
            binding.button2.setOnClickListener {
                if (isTrial) {
                    AnalyticUtils.sendEvent("${cache.placement.key} screen: button buy trial clicked")
                    setButtonListInactive()
                    setButtonActive(binding.button2, binding.textDiscount2, binding.textPeriod2)
                    // The purchase check compares against the previous selection before it is
                    // overwritten, which makes the second tap on the same option the buying one.
                    if (selectedProduct == productTrial) purchase(selectedProduct)
                    selectedProduct = productTrial
                } else {
                    AnalyticUtils.sendEvent("${cache.placement.key} screen: button buy annual premium clicked")
                    setButtonListInactive()
                    setButtonActive(binding.button2, binding.textDiscount2, binding.textPeriod2, binding.textPrice2)
                    if (selectedProduct == productAnnual) purchase(selectedProduct)
                    selectedProduct = productAnnual
                }
            }

            // Same two-tap pattern: the first tap selects the monthly product, a repeat tap
            // purchases it.
            binding.button3.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement.key} screen: button buy month clicked")
                setButtonListInactive()
                setButtonActive(binding.button3, binding.textDiscount3, binding.textPeriod3, binding.textPrice3)
                if (selectedProduct == productMonth) purchase(selectedProduct)
                selectedProduct = productMonth
            }

            binding.button4.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement.key} screen: button buy week premium clicked")
                setButtonListInactive()
                // The weekly option has no discount badge, so null skips that view in
                // setButtonActive.
                setButtonActive(binding.button4, null, binding.textPeriod4, binding.textPrice4)
                if (selectedProduct == productWeek) purchase(selectedProduct)
                selectedProduct = productWeek
            }

            // A missing trial shows a toast and closes the onboarding, but the rest of this block
            // still runs and fills labels from null values.
            if (productTrial == null) {
                AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: Adapty paywall cache null")
                Toast.makeText(requireContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT)
                    .show()
                browserRouter?.closeOnboarding()
            }

            binding.tvTermsConditions.text = getString(
                R.string.day_trial_then_year,
                productTrial?.price?.localizedString
            )

            // The amount shown is the literal 0 followed by the trial product's currency code.
            binding.button.text = "${getString(R.string.try_3_days_for)} 0 ${productTrial?.price?.currencyCode}"

            // This button always purchases the trial product; selectedProduct is only logged here.
            binding.button.setOnClickListener {
                AnalyticUtils.sendEvent(
                    "${cache.placement.key} screen: button buy premium clicked", false, mutableMapOf(
                        "product" to "$selectedProduct"
                    )
                )
                purchase(productTrial)
            }
        } else {
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: Adapty paywall cache null")
            Toast.makeText(requireContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT)
                .show()
            browserRouter?.closeOnboarding()
        }
    }

    private fun setOrientation() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun showTrialButton(productTrial: AdaptyPaywallProduct?) {
        selectedProduct = productTrial
        binding.textDiscount2.text = getString(R.string.free)
        binding.textPeriod2.text = getString(R.string.try_free)
        binding.textPeriod2.isAllCaps = true
        binding.textPeriod2.setTextColor(Color.parseColor(ACTIVE_TEXT_COLOR))
        binding.textPrice2.visibility = View.GONE
        binding.textOldPrice2.visibility = View.GONE
        binding.tvTermsConditions.text =
            getString(R.string.day_trial_then_year, productTrial?.price?.localizedString)
    }

    /**
     * Optional views default to null so callers can restyle only the parts an option has;
     * drawables are loaded fresh on every call.
     */
    private fun setButtonActive(
        button: View,
        discountView: View? = null,
        productText: TextView? = null,
        priceText: TextView? = null,
    ) {
        val actionActive = AppCompatResources.getDrawable(requireContext(), R.drawable.paywall4_action_active)
        val discActive = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.paywall4_background_discount_active
        )
        val colorActive = Color.parseColor(ACTIVE_TEXT_COLOR)

        button.background = actionActive
        discountView?.background = discActive
        productText?.setTextColor(colorActive)
        priceText?.setTextColor(colorActive)
    }

    /**
     * Resets the backgrounds of button3 and button4, the period and price colors of all three
     * options, and both discount badges; one inactive drawable instance is assigned to both
     * buttons.
     */
    private fun setButtonListInactive() {
        //inactive data variable
        val actionInactive = AppCompatResources.getDrawable(requireContext(), R.drawable.paywall4_action_inactive)
        val discInactive = AppCompatResources.getDrawable(requireContext(), R.drawable.paywall4_background_discount)
        val colorInactive = Color.parseColor(INACTIVE_TEXT_COLOR)

        //set to default inactive
        binding.button3.background = actionInactive
        binding.button4.background = actionInactive

        binding.textPeriod3.setTextColor(colorInactive)
        binding.textPeriod2.setTextColor(colorInactive)
        binding.textPeriod4.setTextColor(colorInactive)

        binding.textPrice3.setTextColor(colorInactive)
        binding.textPrice2.setTextColor(colorInactive)
        binding.textPrice4.setTextColor(colorInactive)

        binding.textDiscount3.background = discInactive
        binding.textDiscount2.background = discInactive
    }

    /**
     * A null product, such as one not found in the cache, logs an event, shows a toast and closes
     * the onboarding instead of starting a purchase.
     */
    private fun purchase(product: AdaptyPaywallProduct?) {
        if (product == null) {
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: purchase product is null")
            Toast.makeText(requireContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show()
            browserRouter?.closeOnboarding()
            return
        }

        AnalyticUtils.sendEvent(
            "${ViewPagerFragmentType.PAYWALL_4_PLACEMENT} screen: purchase product",
            false,
            mutableMapOf("product" to "$product")
        )

        // The result arrives in a callback. On success an adRemoved flag is written; if the
        // fragment has detached by then, context is null and the write is skipped.
        Adapty.makePurchase(requireActivity(), product) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val profile = result.value
                    val adaptyKey = paywallCache?.placement?.key
                    AnalyticUtils.sendEvent(
                        "$adaptyKey screen: Adapty return purchase success",
                        params = mutableMapOf("purchase product" to "$product")
                    )

                    context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                        ?.edit()
                        ?.putBoolean("adRemoved", true)
                        ?.apply()
                }

                is AdaptyResult.Error -> {
                    val error = result.error
                    val adaptyKey = paywallCache?.placement?.key
                    AnalyticUtils.sendEvent(
                        "$adaptyKey screen: Adapty return purchase error",
                        params = mutableMapOf("purchase error" to "${error.message}")
                    )
                    // Errors are only logged and reported; the paywall stays open so the user can
                    // try again.
                    Log.d(TAG, "${error.message}")
                }
            }
        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: close cross click")
            // Integer division truncates to whole seconds, so 12 500 ms reports 12.
            val spentTime = (System.currentTimeMillis() - time) / 1000
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: spent time $spentTime")
            AnalyticUtils.sendEvent(
                "paywall_close", true,
                params = mutableMapOf(
                    "placement" to "${paywallCache?.placement?.key}"
                )
            )
            browserRouter?.closeOnboarding()
        }

        // Replaces the default back behaviour with closing the onboarding.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: hardware back click")
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement BrowserRouter fails here with a message naming the
            // context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "${context} must implement BrowserRouter"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to the activity after detaching.
        browserRouter = null
    }
}
