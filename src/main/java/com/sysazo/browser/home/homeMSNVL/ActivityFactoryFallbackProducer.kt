/*
 * Yields the hosting activity's default ViewModel factory on each call, so the fragment must be
 * attached at that moment.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryFallbackProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
