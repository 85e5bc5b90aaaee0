/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached when this is invoked.
 */
package com.sysazo.browser.browser.proxy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelsFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
