/*
 * Calls the wrapped producer on every invocation, so the owner is looked up each time and not
 * cached.
 */
package com.sysazo.browser.search.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
