/*
 * Third page of the onboarding pager, built the same way as the second. When the view is created,
 * it injects dependencies, finds the activity's view_pager, keeps the parent
 * ViewPagerContainerFragment and logs a show event. Forward moves to index 3 and the back-vd
 * button returns to index 1. Both back paths call the parent's showInterstitial instead of closing
 * onboarding.
 */
package com.sysazo.browser.vdflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentVdOnboarding3Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.utils.AnalyticUtils

class VdOnboarding3Fragment : Fragment() {
    private lateinit var binding : FragmentVdOnboarding3Binding
    private var browserRouter: BrowserRouter? = null
    private var mParentFragment: ViewPagerContainerFragment? = null
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVdOnboarding3Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs after the view exists, matching the other pages.
        Injector.getInjector(this).inject(this)
        // Found by id on the activity, so this page only works while the activity layout contains
        // view_pager.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        // Throws if the parent fragment is absent or of another type.
        mParentFragment = this.parentFragment as ViewPagerContainerFragment
        AnalyticUtils.sendEvent("vd_onboarding_3 screen: show")
        setListeners()
    }

    private fun setListeners() {
        binding.buttonForward.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_3 screen: forward button clicked")
            // Zero-based, so 3 is the fourth page: this page sits at index 2 and forward adds one.
            viewPager.setCurrentItem(3)
        }
        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_3 screen: back button clicked")
            // The parent decides what happens next through showInterstitial; the router is not
            // used here.
            mParentFragment?.showInterstitial()
        }
        binding.buttonBackVd.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_3 screen: back vd button clicked")
            // Steps back one page, from index 2 to index 1.
            viewPager.setCurrentItem(1)
        }
        // Hardware back runs the same steps as ivBackButton.
        this.onBackPressedCustomAction {
            AnalyticUtils.sendEvent("vd_onboarding_3 screen: hardware back clicked")
            mParentFragment?.showInterstitial()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException on attach if the activity is not a BrowserRouter.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment does not hold the activity.
        browserRouter = null
    }
}
