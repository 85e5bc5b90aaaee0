/*
 * Shows a paywall screen with a one-day offer countdown and a trial purchase button for the first
 * product of the cached paywall. On view creation it injects dependencies, loads the paywall cache
 * for its placement, sends show events, starts the countdown and binds the purchase button. The
 * offer deadline is persisted in shared preferences, so reopening the screen continues the same
 * countdown. Three Lottie animations loop in turn on Android O and newer, while older versions
 * show static images instead. The host context must implement BrowserRouter, which is used to
 * close onboarding, and the timer and animation job are cancelled on detach.
 */
package com.sysazo.browser.paywall.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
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
import com.sysazo.browser.databinding.FragmentPaywall3Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.AdaptyCache
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaywallFragment3 : Fragment() {
    private lateinit var binding: FragmentPaywall3Binding
    private var browserRouter: BrowserRouter? = null
    private var paywallCache: AdaptyCache? = null
    private var job: Job? = null
    /**
     * Reset in onViewCreated and read by the close click to report whole seconds spent on screen.
     */
    private var time: Long = System.currentTimeMillis()
    private var timer: CountDownTimer? = null

    @Inject
    lateinit var paywallManager: PaywallManager

    companion object{
        private const val TAG = "PAYWALL_3"
        const val OFFER_PREF_TIMER_TAG = "OFFER_PREF_TIMER_TAG"
    }

    /**
     * Set by initTimer and read on every tick by setTimer, so initTimer must run before startTimer
     * or the lateinit access throws.
     */
    private lateinit var finishOfferDate:Date

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaywall3Binding.inflate(LayoutInflater.from(this.context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = requireActivity().findViewById<ViewPager2>(R.id.view_pager)

        // Must run before the next line, which reads the injected paywallManager.
        Injector.getInjector(this).inject(this)
        paywallCache = paywallManager.getPaywallCache(ViewPagerFragmentType.PAYWALL_3_PLACEMENT)
        AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: show")
        // browserRouter is assigned in onAttach, which runs before onViewCreated, so the call
        // reaches the host here.
        browserRouter?.saveCurrentDestination("ViewPagerPaywallFragment")
        AnalyticUtils.sendEvent("paywall_show", true, params = mutableMapOf("placement" to "${paywallCache?.placement?.key}"))
        time = System.currentTimeMillis()

        initTimer()
        startTimer()

        setListeners()
        // Below API 26 the static images replace the animations, and no animation job is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.also {
                it.lowAndroidImageAds.setVisibility(View.VISIBLE)
                it.lowAndroidImageFeatures.setVisibility(View.VISIBLE)
                it.lowAndroidImagePrivacy.setVisibility(View.VISIBLE)
            }
        } else {
            animateLottieQueue()
        }
        initAdapty()
    }

    private fun initAdapty() {
        paywallCache?.let { cache ->
            val paywall = cache.paywall
            Adapty.logShowPaywall(paywall)
            // Expects at least one product and uses only the first one for both the button and the
            // price label.
            val product = cache.productList[0] as AdaptyPaywallProduct
            binding.buttonTry.setOnClickListener {
                AnalyticUtils.sendEvent("${cache.placement.key} screen: try trial premium clicked")
                purchase(product)
            }
            // The price comes from the first pricing phase of the first subscription offer.
            val price = product.productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList.let {
                it?.get(0)?.formattedPrice
            }
            binding.tvPrice.text = price + " " + getString(R.string.price_per_year)
        } ?: run {
            AnalyticUtils.sendEvent("${ViewPagerFragmentType.PAYWALL_3_PLACEMENT} screen: Adapty paywall cache null")
            Toast.makeText(requireContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT)
                .show()
            browserRouter?.closeOnboarding()
        }

    }

    private fun purchase(product: AdaptyPaywallProduct) {
        Adapty.makePurchase(requireActivity(), product) {
            when (it) {
                is AdaptyResult.Success -> {
                    AnalyticUtils.sendEvent(
                        "${paywallCache?.placement?.key} screen: Adapty return purchase success",
                        params = mutableMapOf(
                            "purchase product" to product.toString()
                        )
                    )
                    // A successful purchase sets the adRemoved flag in the adRemoved preferences
                    // file under the same key.
                    requireContext().getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).apply()
                }

                is AdaptyResult.Error -> {
                    val error = it.error
                    AnalyticUtils.sendEvent(
                        "${paywallCache?.placement?.key} screen: Adapty return purchase error",
                        params = mutableMapOf(
                            "purchase error" to error.message.toString()
                        )
                    )
                    Log.d(TAG, error.message.toString())
                }
            }
        }
    }

    private fun setListeners() {
        with(binding) {
            ivClose.setOnClickListener {
                // Integer division drops the remainder, for example 95,400 ms gives 95 seconds.
                val spentTime = (System.currentTimeMillis() - time) / 1000
                AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: spent time $spentTime seconds")
                AnalyticUtils.sendEvent("${paywallCache?.placement?.key} screen: close cross click")
                AnalyticUtils.sendEvent("paywall_close", true, params = mutableMapOf("placement" to "${paywallCache?.placement?.key}"))
                browserRouter?.closeOnboarding()
            }
        }
        // Back navigation also closes onboarding, but it skips the close analytics sent by the
        // cross button.
        onBackPressedCustomAction {
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter fails here, and the exception is
            // rethrown with a message naming the context.
            browserRouter = context as BrowserRouter
        } catch (exception: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The timer and job are cancelled so that ticks and animations stop touching this
        // fragment's views after it is gone.
        browserRouter = null
        timer?.cancel()
        job?.cancel()
        job = null
    }

    private fun animateLottieQueue() {
        val views = arrayOf(
            binding.proxyLottieAnimation,
            binding.adsLottieAnimation,
            binding.featuresLottieAnimation
        )
        views.forEach {
            it.visibility = View.VISIBLE
        }
        job = lifecycleScope.launch {
            // The block is cancelled when the fragment drops below RESUMED and restarts from the
            // first view on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    for (view in views) {
                        view.playAnimation()
                        // Waiting for each animation's full duration plus a 50 ms gap plays the
                        // views one after another rather than together.
                        delay(view.duration)
                        delay(50)
                    }
                }
            }
        }
    }

    private fun startTimer() {
        // millisInFuture is the current epoch time, so the countdown runs far past any deadline,
        // and setTimer decides when to hide the display.
        timer = object : CountDownTimer(Date().time, 1000) {
            override fun onTick(p0: Long) {
                //setting the timer
                setTimer()
            }

            override fun onFinish() {}
        }
        timer?.start()
    }

    private fun initTimer() {
        val pref = requireContext().getSharedPreferences(OFFER_PREF_TIMER_TAG, Context.MODE_PRIVATE)
        // A value of -1 means no deadline is stored yet. The first visit then saves now plus one
        // day, and later visits reuse the stored deadline.
        val time = pref.getLong(OFFER_PREF_TIMER_TAG, -1)
        if (time == -1L) {
            val newDate = Date()
            finishOfferDate = Date(newDate.time + DateUtils.DAY_IN_MILLIS)
            pref?.edit()?.putLong(OFFER_PREF_TIMER_TAG, finishOfferDate.time)?.apply()
        } else {
            finishOfferDate = Date(time)
        }
    }

    private fun setTimer() {
        val currentDate = Date()
        // Once the deadline has passed, each tick only hides the timer and returns.
        if (currentDate.after(finishOfferDate)) {
            hideTimer()
            return
        }
        // For example, a diff of 3,723,000 ms gives 3 seconds, 2 minutes and 1 hour, which is
        // shown as 01:02:03.
        val diff = finishOfferDate.time - currentDate.time
        val seconds = diff / 1000 % 60
        val minutes = diff / (60 * 1000) % 60
        val hours = diff / (60 * 60 * 1000) % 24
        val days = diff / (24 * 60 * 60 * 1000)
        with(binding) {
            timerLetter1.text = getCount(hours).first().toString()
            timerLetter2.text = getCount(hours).last().toString()
            timerLetter3.text = getCount(minutes).first().toString()
            timerLetter4.text = getCount(minutes).last().toString()
            timerLetter5.text = getCount(seconds).first().toString()
            timerLetter6.text = getCount(seconds).last().toString()
        }
    }

    private fun hideTimer() {
        binding.timer.visibility = View.GONE
    }

    /**
     * Pads a single digit with a leading zero, so 7 becomes 07. Hours, minutes and seconds stay
     * below 60, so first and last give the tens and units digits.
     */
    private fun getCount(count:Long):String{
        return if (count.toString().length == 1) "0$count" else count.toString()
    }
}
