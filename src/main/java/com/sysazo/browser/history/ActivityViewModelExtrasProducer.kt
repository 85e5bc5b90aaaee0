package com.sysazo.browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : (() -> CreationExtras) {
    /**
     * The [extrasProducer]'s [CreationExtras], falling back to
     * [Fragment.requireActivity]'s default view model creation extras
     */
    override fun invoke(): CreationExtras {
        // Activity defaults apply only when no producer was given; requireActivity throws if the
        // fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
