/*
 * Shows the third onboarding page and records a screen-shown analytics event. onCreateView
 * inflates the view, and onViewCreated then injects dependencies and looks up the activity's
 * ViewPager2, so userPreferences and viewPager can be used only after that point. onAttach
 * requires the host activity to be a BrowserRouter, and onDetach drops that reference.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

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
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding3Binding
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class MainstreamOnboarding3Fragment  : Fragment() {

    private lateinit var binding: MainstreamFragmentOnboarding3Binding
    private var browserRouter: BrowserRouter? = null
    @Inject
    lateinit var userPreferences: UserPreferences
    private lateinit var viewPager: ViewPager2

    companion object {
        private const val TAG = "MainstreamOnboarding3Fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without the container, so no parent is passed to the inflater.
        binding = MainstreamFragmentOnboarding3Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here and not in onAttach, so userPreferences must not be read before
        // the view exists.
        Injector.getInjector(this).inject(this)
        viewPager = requireActivity().findViewById(R.id.view_pager)

        AnalyticUtils.sendEvent("Onboarding_3 screen: show")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown with the context named, so a wrong host fails at attach
            // time.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to an activity it has left.
        browserRouter = null
    }
}
