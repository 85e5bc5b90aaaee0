/*
 * Supplies the host activity's default ViewModelProvider.Factory, so view models are created as
 * the activity itself would create them.
 */
package com.sysazo.browser.browser.proxy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ProxyFragmentActivityViewModelsDefault3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
