package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves the effective [CreationExtras] for the [Activity] backing a [Fragment].
 */
internal class ActivityCreationExtrasAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The producer result wins. Only a missing or null result uses the activity defaults, which
     * need an attached fragment.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
