/*
 * Supplies CreationExtras for activity-scoped view models: the given producer's extras if one was
 * passed, otherwise the host activity's defaults.
 */
package com.sysazo.browser.browser.proxy

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
