/*
 * Second page of the onboarding pager. When the view is created, it injects dependencies, finds
 * the activity's view_pager and keeps the parent ViewPagerContainerFragment. It does not load an
 * interstitial or change swiping. Forward moves to index 2 and the back-vd button returns to index
 * 0. The toolbar back button and hardware back both call the parent's showInterstitial, whereas
 * the first page closes onboarding.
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
import com.sysazo.browser.databinding.FragmentVdOnboarding2Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.utils.AnalyticUtils

class VdOnboarding2Fragment : Fragment() {
    private lateinit var binding : FragmentVdOnboarding2Binding
    private var browserRouter: BrowserRouter? = null
    private var mParentFragment: ViewPagerContainerFragment? = null
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVdOnboarding2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected after the view exists, as on the first page.
        Injector.getInjector(this).inject(this)
        // Needs a ViewPager2 with id view_pager in the activity layout, not in this fragment's own
        // layout.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        // Throws if the parent is missing or is not a ViewPagerContainerFragment.
        mParentFragment = this.parentFragment as ViewPagerContainerFragment
        AnalyticUtils.sendEvent("vd_onboarding_2 screen: show")
        setListeners()
    }

    private fun setListeners() {
        binding.buttonForward.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_2 screen: forward button clicked")
            // Zero-based, so 2 is the third page: one step forward from this page's index 1.
            viewPager.setCurrentItem(2)
        }
        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_2 screen: back button clicked")
            // Back does not close onboarding from this page; it leaves the next step to the parent
            // through showInterstitial.
            mParentFragment?.showInterstitial()
        }
        binding.buttonBackVd.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_2 screen: back vd button clicked")
            // Returns to the first page (index 0), one step back.
            viewPager.setCurrentItem(0)
        }
        // Hardware back does the same as ivBackButton.
        this.onBackPressedCustomAction {
            AnalyticUtils.sendEvent("vd_onboarding_2 screen: hardware back clicked")
            mParentFragment?.showInterstitial()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement BrowserRouter throws ClassCastException here.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity after detach.
        browserRouter = null
    }
}
