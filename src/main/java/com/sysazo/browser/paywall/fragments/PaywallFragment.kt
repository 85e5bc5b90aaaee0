/*
 * Shows a premium subscription screen that loads a paywall and its products through Adapty, puts
 * the first product's price into the terms text, and lets the try button buy that product; a
 * successful purchase stores an "adRemoved" flag in shared preferences. The host activity must
 * implement BrowserRouter, which is captured on attach and cleared on detach, and the terms, close
 * and back actions all go through it. On Android O and later, three Lottie animations play one
 * after another in a loop while the view is resumed; on older versions, static images are shown
 * instead.
 */
package com.sysazo.browser.paywall.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.databinding.FragmentPaywallBinding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaywallFragment : Fragment() {
    private lateinit var binding: FragmentPaywallBinding
    /**
     * Holds the animation loop's coroutine so the close button can cancel it; it stays null below
     * Android O, where no loop starts.
     */
    private var job: Job? = null
    private var browserRouter: BrowserRouter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter fails here, and the exception is
            // rethrown with a message that names the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, each router call in the listeners uses ?. and so does nothing.
        browserRouter = null
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The binding is lateinit, so it must be set here before onViewCreated and the Adapty
        // callbacks use it.
        binding = FragmentPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }


    companion object {
        private const val TAG = "PaywallFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticUtils.sendEvent("Premium screen: show")

        initAdapty()
        setListeners()

        // Below API 26, the three static images are shown and no animation job is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.lowAndroidImageAds.visibility = View.VISIBLE
            binding.lowAndroidImageFeatures.visibility = View.VISIBLE
            binding.lowAndroidImagePrivacy.visibility = View.VISIBLE
        } else {
            animateLottieQueue()
        }
    }

    private fun animateLottieQueue() {
        val animations = listOf(
            binding.proxyLottieAnimation, binding.adsLottieAnimation, binding.featuresLottieAnimation
        )


        animations.forEach { it.visibility = View.VISIBLE }

        // Plays the animations one after another, over and over, while the view is resumed
        job = lifecycleScope.launch {
            // When the view drops below RESUMED, the block is cancelled, and it restarts from the
            // first animation when the view resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    for (animation in animations) {
                        animation.playAnimation()
                        // Waits for the animation's full duration and then a further 50 ms; for
                        // example, a 2000 ms animation means the next one starts about 2050 ms
                        // after it began.
                        delay(animation.duration)
                        delay(50)
                    }
                }
            }
        }
    }


    private fun initAdapty() {
        // Products are only requested after the paywall loads. Either failure is only logged, so
        // the try button then has no click listener.
        Adapty.getPaywall("Premium_paywall_id") { paywallResult ->
            when (paywallResult) {
                is AdaptyResult.Success -> {
                    val paywall = paywallResult.value

                    Adapty.getPaywallProducts(paywall) { productsResult ->
                        when (productsResult) {
                            is AdaptyResult.Success -> {
                                val products = productsResult.value
                                // Only the first product is used for both price and purchase; an
                                // empty list makes first() throw.
                                val discountInfoProduct = products.first()
                                // Joins the currency symbol and amount with no space, so "$" and
                                // 4.99 give "$4.99".
                                val price =
                                    discountInfoProduct.price.currencySymbol + discountInfoProduct.price.amount.toString()
                                val days =
                                    discountInfoProduct.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { dsc ->
                                        dsc.paymentMode == AdaptyProductDiscountPhase.PaymentMode.FREE_TRIAL
                                    }?.subscriptionPeriod?.numberOfUnits.toString()

                                binding.tvTermsConditions.text =
                                    getString(R.string.premium_will_be_active, price)

                                // The purchase listener is attached only after the products
                                // arrive, so clicks before then do nothing.
                                binding.tvTry.setOnClickListener {
                                    AnalyticUtils.sendEvent("Premium screen: bгy premium clicked")

                                    purchase(discountInfoProduct)
                                }
                            }

                            is AdaptyResult.Error -> {
                                Log.d(
                                    TAG,
                                    productsResult.error.message.toString()
                                )
                            }
                        }
                    }
                }

                is AdaptyResult.Error -> {
                    Log.d(TAG, paywallResult.error.message.toString())
                }
            }
        }
    }

    private fun purchase(product: AdaptyPaywallProduct) {
        Adapty.makePurchase(
            requireActivity(), product
        ) { result ->
            when (result) {
                is AdaptyResult.Success<*> -> {
                    AnalyticUtils.sendEvent("Premium screen: purchase success")

                    val profile = result.value as AdaptyProfile
                    // Writes true under the key "adRemoved" in the private file of the same name;
                    // apply() saves asynchronously.
                    requireContext().getSharedPreferences(
                        "adRemoved",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("adRemoved", true).apply()
                }

                is AdaptyResult.Error -> {
                    val error = result.error

                    // Sends the error text as an event parameter, then logs it.
                    AnalyticUtils.sendEvent(
                        "Premium screen: purchase error",
                        params = mutableMapOf("purchase error" to error.message.toString())
                    )

                    Log.d(TAG, error.message.toString())
                }
            }
        }

    }


    private fun setListeners() {
        binding.tvTerms.setOnClickListener {
            browserRouter?.bottomSheetMenuClicked(MenuSelection.PRIVACY_SETTINGS)
        }

        binding.ivClose.setOnClickListener {
            AnalyticUtils.sendEvent("Premium screen: close premium click")
            // Stops the animation loop before leaving the screen.
            job?.cancel()
            browserRouter?.navigateBack()
            browserRouter?.closeOnboarding()
        }

        // Back press only closes onboarding and does not call navigateBack, unlike the close
        // button.
        onBackPressedCustomAction {
            browserRouter?.closeOnboarding()
        }
    }

}
