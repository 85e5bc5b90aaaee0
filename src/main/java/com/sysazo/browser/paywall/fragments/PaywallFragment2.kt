/*
 * Shows a paywall screen that reads a cached Adapty paywall for one placement, writes its three
 * products' prices onto the offer views and starts purchases through Adapty. When the view is
 * created, the fragment injects the PaywallManager, looks up the cache, logs show events, binds
 * the offers, wires the close and back handlers, and then either shows static images (below API
 * 26) or loops Lottie animations. The BrowserRouter comes from the host activity in onAttach and
 * is cleared in onDetach. Closing, back press and a missing cache all leave through
 * closeOnboarding.
 */
package com.sysazo.browser.paywall.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentPaywall2Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.AdaptyCache
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaywallFragment2 : Fragment() {

    companion object {
        private const val TAG = "PAYWALL_2"
    }

    /**
     * Assigned in onCreateView, before onViewCreated and every later use of it.
     */
    private lateinit var binding: FragmentPaywall2Binding

    private var viewPager: ViewPager2? = null
    /**
     * Taken from the host context in onAttach and reset to null in onDetach, so every call goes
     * through a safe call.
     */
    private var browserRouter: BrowserRouter? = null

    private var paywallCache: AdaptyCache? = null

    /**
     * Holds the animation loop so that the close click and onDetach can cancel it.
     */
    private var job: Job? = null

    /**
     * Reset in onViewCreated; the close click subtracts it to report whole seconds spent, for
     * example 125400 ms elapsed gives 125.
     */
    private var time = System.currentTimeMillis()

    @Inject
    lateinit var paywallManager: PaywallManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's context without a parent, so the passed inflater and
        // container are not used.
        binding = FragmentPaywall2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = activity?.findViewById(R.id.view_pager)
        // Inject dependencies
        Injector.getInjector(this).inject(this)
        // paywallManager is usable only after the injection above; a null cache is handled in
        // initAdapty.
        paywallCache = paywallManager.getPaywallCache(ViewPagerFragmentType.PAYWALL_2_PLACEMENT)

        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: show")

        browserRouter?.saveCurrentDestination("ViewPagerPaywallFragment")

        AnalyticUtils.sendEvent(
            "paywall_show",
            needFirebase = true,
            params = mutableMapOf("placement" to paywallCache?.placement?.key.toString())
        )
        time = System.currentTimeMillis()
        // Fill the offers from the cached Adapty paywall
        initAdapty()

        setListeners()

        // Below API 26, static images replace the animations, and no job is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.apply {
                lowAndroidImageAds.visibility = View.VISIBLE
                lowAndroidImageFeatures.visibility = View.VISIBLE
                lowAndroidImagePrivacy.visibility = View.VISIBLE
            }
        } else {
            animateLottieQueue()
        }
    }

    private fun animateLottieQueue() {
        val lotties = arrayOf(
            binding.proxyLottieAnimation,
            binding.adsLottieAnimation,
            binding.featuresLottieAnimation
        )

        lotties.forEach {
            it.visibility = View.VISIBLE
        }

        // Plays the animations one after another, repeating while the view is resumed
        job = lifecycleScope.launch {
            // The block is cancelled when the view drops below RESUMED and starts again from the
            // first animation on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    lotties.forEach {
                        it.playAnimation()
                        // Waits for the animation's length in milliseconds plus a 50 ms gap, so a
                        // 1200 ms animation hands over to the next one after about 1250 ms.
                        delay(it.duration)
                        delay(50)
                    }
                }
            }
        }
    }

    /**
     * Logs the paywall show and binds the cached Adapty products to the offer buttons.
     */
    private fun initAdapty() {
        // Without a cache, nothing is bound; the user sees a toast and the onboarding closes.
        if (paywallCache == null) {
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_2_PLACEMENT} screen: Adapty paywall cache null")
            Toast.makeText(
                requireContext(),
                R.string.oops_something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
            browserRouter?.closeOnboarding()
            return
        }

        paywallCache?.let { cache ->
            Adapty.logShowPaywall(cache.paywall)
            // The list needs at least three entries: index 0 feeds the first offer button, 1 the
            // second and 2 the trial text.
            val product1 = cache.productList[0]
            val product2 = cache.productList[1]
            val product3 = cache.productList[2]

            /**
             * first button
             */
            val price1 = "${product1.price.currencyCode} ${product1.price.amount}"
            binding.buttonOfferFist.text = getString(R.string.week_s_week, price1)
            // Halves the first product's amount, keeping its scale with HALF_EVEN, then toInt
            // drops the fraction, for example 5.98 gives 2.99 and then 2.
            val weeklyPrice =
                product1.price.amount.divide(2.toBigDecimal(), RoundingMode.HALF_EVEN).toInt()
            val price2 = "${product1.price.currencyCode} $weeklyPrice"

            /**
             * second button
             */
            val price3 = "${product2.price.currencyCode} ${product2.price.amount}"
            // Combines the halved first-product price with the second product's full price and the
            // per-year suffix.
            binding.buttonOfferSecond.text = getString(R.string.year_save_50_week, price2) + ", " +
                    price3 + getString(R.string.price_per_year)

            /**
             * try and trial button
             */
            val price4 = "${product3.price.currencyCode} ${product3.price.amount}"
            binding.tvTermsConditions.text = getString(R.string.day_trial_then_year, price4)

            // Each listener captures its product, so a tap buys the product that was bound here.
            binding.buttonOfferFist.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement?.key} screen : buy week premium clicked")
                purchase(product1)
            }

            binding.buttonOfferSecond.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement?.key} screen : buy year save 50% premium clicked")
                purchase(product2)
            }

            binding.buttonTry.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement?.key} screen : try trial premium clicked")
                purchase(product3)
            }

        }
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener {
            val duration = (System.currentTimeMillis() - time) / 1000
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: spent time $duration seconds")
            AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: close cross click")
            // Stops the animation loop before leaving the screen.
            job?.cancel()
            AnalyticUtils.sendEvent(
                "paywall_close",
                needFirebase = true,
                params = mutableMapOf("placement" to paywallCache?.placement?.key.toString())
            )
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_2_PLACEMENT} screen: close click")
            browserRouter?.closeOnboarding()
        }

        // Back press closes the onboarding without sending the close events that the cross button
        // sends.
        onBackPressedCustomAction {
            browserRouter?.closeOnboarding()
        }
    }

    /**
     * Purchase tapped package
     */
    private fun purchase(packageToPurchase: AdaptyPaywallProduct) {
        // The callback either stores the ad-removed flag on success or only logs on error; the
        // screen itself is not closed here.
        Adapty.makePurchase(requireActivity(), packageToPurchase) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val profile = result.value
                    AnalyticUtils.sendEvent(
                        "${paywallCache?.placement?.key} screen: Adapty return purchase success",
                        params = mutableMapOf("purchase product" to packageToPurchase.toString())
                    )
                    val prefs = requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
                    // Writes true under the key adRemoved in the preferences file of the same
                    // name; apply() saves asynchronously.
                    prefs.edit().putBoolean("adRemoved", true).apply()
                }

                is AdaptyResult.Error -> {
                    val error = result.error
                    AnalyticUtils.sendEvent(
                        "${paywallCache?.placement?.key} screen: Adapty return purchase error",
                        params = mutableMapOf("purchase error" to "${error.message}")
                    )
                    Log.d(TAG, error.message.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only drops the pager reference found in onViewCreated.
        viewPager = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BrowserRouter fails here with a message naming the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
        // Cancels the animation loop in case the close button was never tapped.
        job?.cancel()
    }
}
