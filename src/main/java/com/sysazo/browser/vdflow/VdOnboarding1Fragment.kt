/*
 * First page of the onboarding pager. When the view is created, it injects dependencies, finds the
 * activity's view_pager and takes its parent ViewPagerContainerFragment. It then asks that parent
 * to load an interstitial and enables swiping, and logs a show event. The forward button moves the
 * pager to index 1. The toolbar back button and hardware back both leave the flow through
 * BrowserRouter.closeOnboarding.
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
import com.sysazo.browser.databinding.FragmentVdOnboarding1Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.utils.AnalyticUtils

class VdOnboarding1Fragment : Fragment() {
    private lateinit var binding : FragmentVdOnboarding1Binding
    private var browserRouter: BrowserRouter? = null
    private var mParentFragment: ViewPagerContainerFragment? = null
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVdOnboarding1Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here, after the view exists, not in onAttach.
        Injector.getInjector(this).inject(this)
        // Looked up on the activity, not the parent, so the activity's layout must hold a
        // ViewPager2 with id view_pager.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        // Hard cast: a parent of another type, or no parent at all, throws here.
        mParentFragment = this.parentFragment as ViewPagerContainerFragment
        // Of these pages, only this one calls loadInterstitial; the later pages call
        // showInterstitial on back.
        mParentFragment?.loadInterstitial()
        mParentFragment?.setUserScrollEnabled(true)
        AnalyticUtils.sendEvent("vd_onboarding_1 screen: show")
        setListeners()
    }

    private fun setListeners() {
        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_1 screen: back button clicked")
            browserRouter?.closeOnboarding()
        }
        binding.buttonForward.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_1 screen: forward button clicked")
            // Indices are zero-based, so 1 is the second page.
            viewPager.setCurrentItem(1)
        }
        // Hardware back behaves the same as ivBackButton: log, then close onboarding.
        this.onBackPressedCustomAction {
            AnalyticUtils.sendEvent("vd_onboarding_1 screen: hardware back clicked")
            browserRouter?.closeOnboarding()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Plain cast: a host that is not a BrowserRouter throws ClassCastException on attach.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the ?. calls in the listeners skip closeOnboarding.
        browserRouter = null
    }


}
