/*
 * Returns the activity's default ViewModel factory on every call, throwing if the fragment has no
 * activity yet.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
