/*
 * Supplies creation extras for activity-scoped view models: when a producer is given its result is
 * used, and when it is null the host activity's default extras are used.
 */
package com.sysazo.browser.browser.proxy

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ProxyFragmentActivityViewModelsDefault2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
