/*
 * Shows one paywall page of a ViewPager2 onboarding flow and sells the first product of the cached
 * Adapty paywall for its placement. When the view is created, the fragment injects the
 * PaywallManager, fetches the cache, logs the show events and records the start time. It then
 * wires the buy, close and back actions. The buy button starts an Adapty purchase and, on success,
 * sets an ad-removal flag in shared preferences. The router comes from the host in onAttach and is
 * cleared in onDetach, so router calls made after detach are skipped by the null-safe calls.
 */
package com.sysazo.browser.paywall.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentPaywall1Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.AdaptyCache
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class PaywallFragment1 : Fragment() {

    private lateinit var binding: FragmentPaywall1Binding
    /**
     * Filled in onViewCreated. It stays null when the manager has no cache for this placement,
     * which sends initAdapty to its error branch.
     */
    private var paywallCache: AdaptyCache? = null
    private var browserRouter: BrowserRouter? = null

    @Inject
    lateinit var paywallManager: PaywallManager

    /**
     * Start of the viewing interval for the spent-time event. It is reset in onViewCreated so it
     * measures from when the view is shown, not from when the fragment was constructed.
     */
    private var time: Long = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPaywall1Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = requireActivity().findViewById<ViewPager2>(R.id.view_pager)
        // Injection must run before the next line, because paywallManager is lateinit and reading
        // it earlier throws UninitializedPropertyAccessException.
        Injector.getInjector(this).inject(this)
        paywallCache = paywallManager.getPaywallCache(ViewPagerFragmentType.PAYWALL_1_PLACEMENT)

        // When the cache is missing, the placement key interpolates as the text "null".
        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: show")
        AnalyticUtils.sendEvent("paywall_show", true, mutableMapOf("placement" to "${paywallCache?.placement?.key}"))
        browserRouter?.saveCurrentDestination("ViewPagerPaywallFragment")
        time = System.currentTimeMillis()

        initAdapty()
        setListeners()
    }

    private fun initAdapty() {
        if (paywallCache != null) {
            paywallCache?.let { cache ->
                Adapty.logShowPaywall(cache.paywall)
                // The first product in the cached list is the one offered, so the list must hold
                // at least one entry.
                val mPurchaseProduct = cache.productList[0] as AdaptyPaywallProduct
                binding.button.setOnClickListener {
                    AnalyticUtils.sendEvent("${cache.placement?.key} screen: try trial premium clicked")
                    purchase(mPurchaseProduct)
                }
                // Joins the currency code and amount with a space, e.g. "USD" and 9.99 give "USD
                // 9.99", which fills the trial-terms text.
                val price: String =
                    mPurchaseProduct.price.currencyCode + " " + mPurchaseProduct.price.amount
                binding.tvTermsConditions.text = getString(R.string.day_trial_then_year, price)
            }
        } else {
            // With no cache there is nothing to sell, so the user sees a toast and the onboarding
            // is closed.
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_1_PLACEMENT} screen: Adapty paywall cache null")
            Toast.makeText(requireContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT)
                .show()
            browserRouter?.closeOnboarding()
        }

    }

    private fun purchase(product: AdaptyPaywallProduct) {
        Adapty.makePurchase(
            requireActivity(),
            product
        ) { result: AdaptyResult<AdaptyProfile> ->
            if (result is AdaptyResult.Success) {
                AnalyticUtils.sendEvent(
                    "${this.paywallCache?.placement?.key} screen: Adapty return purchase success",
                    params = mutableMapOf("purchase product" to product.toString())
                )
                val profile: AdaptyProfile = result.value
                // A successful purchase turns ads off
                requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).apply()
            } else if (result is AdaptyResult.Error) {
                val error: AdaptyError = result.error
                // Failures are only logged. The paywall stays open, so the button can be pressed
                // again.
                AnalyticUtils.sendEvent(
                    "${this.paywallCache?.placement?.key} screen: Adapty return purchase error",
                    params = mutableMapOf("purchase error" to error.message.toString())
                )
                Log.d(TAG, "${error.message}")
            }
        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("${this.paywallCache?.placement?.key} screen: close cross click")
            // Whole seconds, truncated: a view shown for 12,750 ms gives 12.
            val spentTime = (System.currentTimeMillis() - time) / 1000
            AnalyticUtils.sendEvent("${this.paywallCache?.placement?.key} screen: spent time ${spentTime}")
            AnalyticUtils.sendEvent("paywall_close", true, mutableMapOf("placement" to "${paywallCache?.placement?.key}"))
            browserRouter?.closeOnboarding()
        }

        // Back also closes the onboarding, but without the close and spent-time events that the
        // cross sends.
        onBackPressedCustomAction {
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BrowserRouter fails at attach time with a message naming the
            // context, rather than later at a router call.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    companion object {
        private const val TAG = "PAYWALL_1"
    }
}
