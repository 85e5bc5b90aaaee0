/*
 * Wraps an owner-producing lambda as a Function0 and calls it again on each invoke.
 */
package com.sysazo.browser.home.homeVPN

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
