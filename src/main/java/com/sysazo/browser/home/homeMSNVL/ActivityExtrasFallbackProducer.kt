/*
 * Supplies ViewModel creation extras: the caller's producer if one is given, otherwise the hosting
 * activity's defaults, which need the fragment attached.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasFallbackProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
