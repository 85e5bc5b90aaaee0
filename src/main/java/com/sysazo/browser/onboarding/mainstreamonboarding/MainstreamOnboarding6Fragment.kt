package com.sysazo.browser.onboarding.mainstreamonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sysazo.browser.browser.cleanup.success.SuccessViewModel
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding6Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The last page of the mainstream onboarding: a success screen shown while the wait that page 5
 * started runs; when it completes, the pager shows its interstitial and closes onboarding.
 */
class MainstreamOnboarding6Fragment : Fragment() {

    private lateinit var binding: MainstreamFragmentOnboarding6Binding

    /**
     * Shared with page 5, which starts the wait when it moves here.
     */
    private val viewModelSuccess: SuccessViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainstreamFragmentOnboarding6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("MSOnboarding6: screen 6 show")
        binding.linearProgressIndicator.isIndeterminate = true
        // Back is ignored: the page closes itself when the wait ends.
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("MSOnboarding6: screen 6 hardware button back clicked")
        }
        viewModelSuccess.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                if (state == SuccessViewModel.State.WaitCompleted) {
                    viewModelSuccess.resetState()
                    (parentFragment as? ViewPagerContainerFragment)?.showInterstitial()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
