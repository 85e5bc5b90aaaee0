/*
 * Fourth onboarding page shown inside a ViewPager2 whose parent fragment must be a
 * ViewPagerContainerFragment. Showing the page and each button press send an analytics event. The
 * back arrow and hardware back both ask the parent to show an interstitial. "Previous" moves the
 * pager back one page, and "try" hands off to the host's router to leave onboarding and open a
 * fixed video page. The router comes from the host activity in onAttach, so the click handlers
 * depend on that attach step having run.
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
import com.sysazo.browser.databinding.FragmentVdOnboarding4Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.utils.AnalyticUtils

class VdOnboarding4Fragment : Fragment() {

    /**
     * Assigned in onCreateView; setListeners reads it, so listeners can only be attached after the
     * view exists.
     */
    private lateinit var binding: FragmentVdOnboarding4Binding

    /**
     * Found in the activity's layout, not in this fragment's own view.
     */
    private lateinit var viewPager: ViewPager2

    private var mParentFragment: ViewPagerContainerFragment? = null

    private var browserRouter: BrowserRouter? = null
    private var fragment: ViewPagerContainerFragment? = null

    companion object {
        private const val VIDEO_SITE_URL =
            "https://mixkit.co/free-stock-video/young-black-haired-girl-dancing-40367/"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVdOnboarding4Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Injector.getInjector(this).inject(this)
        viewPager = requireActivity().findViewById(R.id.view_pager)
        // The hard cast throws if there is no parent fragment or it is of another type.
        mParentFragment = parentFragment as ViewPagerContainerFragment

        AnalyticUtils.sendEvent("vd_onboarding_4 screen: show")

        setListeners()
    }

    private fun setListeners() {

        binding.ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_4 screen: back button clicked")
            mParentFragment?.showInterstitial()
        }

        binding.buttonBackVd.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_4 screen: previous button clicked")
            // Zero-based index 2 is the third page, the one before this fourth page.
            viewPager.setCurrentItem(2)
        }

        binding.buttonTry.setOnClickListener {
            AnalyticUtils.sendEvent("vd_onboarding_4 screen: try button clicked")
            // Onboarding is closed before navigating; both calls are skipped if the router was
            // cleared in onDetach.
            browserRouter?.closeOnboarding()
            browserRouter?.navigateToUrl(VIDEO_SITE_URL)
        }

        // Hardware back does the same as the back arrow.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("vd_onboarding_4 screen: hardware back clicked")
            mParentFragment?.showInterstitial()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BrowserRouter, otherwise this cast throws
        // ClassCastException.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }
}
