/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner, so a non-owner value throws
 * ClassCastException on invoke.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
