/*
 * Returns the given producer's creation extras, or the host activity's defaults when no producer
 * was given.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProviderAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * Needs an attached fragment on that path.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
