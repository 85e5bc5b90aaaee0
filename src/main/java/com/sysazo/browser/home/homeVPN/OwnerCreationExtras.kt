/*
 * Resolves ViewModel creation extras: the producer's result wins, else the owner's default extras,
 * or empty extras when the owner has no default factory.
 */
package com.sysazo.browser.home.homeVPN

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value forces the lazy owner to be created at this point.
        val defaultFactory: CreationExtras = extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                ((ownerDelegate.value) as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        return defaultFactory
    }
}
