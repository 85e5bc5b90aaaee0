/*
 * Shows a loading screen that counts from 0 to 100 while either an animation or, on older Android
 * versions, a static image is shown. When the view is created, the fragment injects its fields,
 * looks up the activity's view pager, sends an analytics event, picks which visual to show and
 * starts the counter. The host activity must implement BrowserRouter: onAttach casts to it and
 * onDetach drops the reference.
 */
package com.sysazo.browser.onboarding.vpnonboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentProgressLoadingBinding
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VpnOnboardingFragment2 : Fragment() {
    companion object {
        private const val TAG = "Onboarding3Fragment"
    }

    internal lateinit var binding: FragmentProgressLoadingBinding
    private var browserRouter: BrowserRouter? = null


    @Inject
    lateinit var userPreferences: UserPreferences

    private var viewPager: ViewPager2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgressLoadingBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the injected userPreferences field, which as a lateinit cannot be read before this
        // call.
        Injector.getInjector(this).inject(this)

        // The pager belongs to the activity's layout, not this fragment's, so it is found through
        // requireActivity. It stays null if no such view exists.
        viewPager = requireActivity().findViewById(R.id.view_pager)

        AnalyticUtils.sendEvent("Onboarding_3 screen: show")
        checkLottieAnimation()
        showPercent()
    }

    private fun showPercent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each step waits 20 ms, so the 101 values take about two seconds, and the text is the
            // bare number with no percent sign. The coroutine lives in the view's lifecycle scope,
            // so it stops when the view is destroyed.
            this@VpnOnboardingFragment2.repeatOnLifecycle(Lifecycle.State.CREATED) {
                for (i in 0..100) {
                    delay(20)
                    binding.tvPercent.text = "$i"
                }

            }
        }


    }

    private fun checkLottieAnimation() {
        // API 26 is the cut-off: below it only the static image is made visible, otherwise only
        // the animation view.
        if (Build.VERSION.SDK_INT < 26) {
            binding.lowAndroidImageOnboard.visibility = View.VISIBLE
        } else {
            binding.anim.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a BrowserRouter fails right away, with a message naming the
            // context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {

        super.onDetach()
        // Clearing the reference keeps the fragment from holding on to the activity after detach.
        browserRouter = null
    }
}
