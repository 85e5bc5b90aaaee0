/*
 * Shows the first onboarding page. A tap on the close button, the continue button or any of the
 * feature views, and a back press, each log an analytics event and move the host activity's
 * ViewPager2 to page 1. Dependencies are injected in onViewCreated and the pager is looked up in
 * the activity's view tree. Only after that are the listeners wired, since each one reads
 * viewPager. onAttach requires the host activity to implement BrowserRouter, and onDetach drops
 * the reference.
 */
package com.sysazo.browser.onboarding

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
import com.sysazo.browser.databinding.FragmentOnboarding1Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils

import javax.inject.Inject

class Onboarding1Fragment : Fragment() {

    @Inject
    lateinit var userPreferences: UserPreferences

    private lateinit var binding: FragmentOnboarding1Binding
    private lateinit var viewPager: ViewPager2
    private var browserRouter: BrowserRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment

        binding = FragmentOnboarding1Binding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Injector.getInjector(this).inject(this)
        // Precondition: the host activity's layout must contain a ViewPager2 with id view_pager;
        // without it this fragment cannot reach the pager.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        AnalyticUtils.sendEvent("Onboarding_1 screen: show")
        AnalyticUtils.sendEvent("welcome_onb_show", true)

        // This must run after viewPager is assigned, because every listener writes
        // viewPager.currentItem.
        setListeners()
    }

    private fun setListeners() {
        binding.apply {
            ivClose.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: button close clicked")
                // Page indices are zero-based, so 1 is the second page; close, continue and every
                // feature tap all lead to the same place.
                viewPager.currentItem = 1
            }
            button.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: button continue clicked")
                viewPager.currentItem = 1
            }
            linearFeature1.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: feature 1 clicked")
                viewPager.currentItem = 1
            }
            linearFeature2.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: feature 2 clicked")
                viewPager.currentItem = 1
            }
            linearFeature3.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: feature 3 clicked")
                viewPager.currentItem = 1
            }
            linearFeature4.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: feature 4 clicked")
                viewPager.currentItem = 1
            }
            linearFeature5.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: feature 5 clicked")
                viewPager.currentItem = 1
            }
            linearFeatures.setOnClickListener {
                AnalyticUtils.sendEvent("Onboarding_1 screen: features clicked")
                viewPager.currentItem = 1
            }

        }

        // A back press is handled like the buttons: it logs two events and advances to page 1.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("Onboarding_1 screen: hardware back clicked. Next screen")
            AnalyticUtils.sendEvent("welcome_features_close_hardware", true)
            viewPager.currentItem = 1
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement BrowserRouter fails here with a ClassCastException
            // whose message names the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the fragment holds no reference to the activity after it detaches.
        browserRouter = null
    }

    companion object {
        private const val TAG = "Onboarding1Fragment"
    }
}
