/*
 * Serves as a function object that supplies CreationExtras when view model creation asks for them,
 * and it can be passed wherever a () -> CreationExtras lambda is expected.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras first, then the owner's defaults, then empty extras.
class MsnvlViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * The producer's result is non-null, so the owner lazy is read only when no producer was
     * given; an owner without default extras gives Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        }
        ?: CreationExtras.Empty
}
