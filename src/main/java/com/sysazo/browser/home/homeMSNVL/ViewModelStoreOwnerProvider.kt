/*
 * Wraps an owner-producing function, calling it anew on every invoke and returning its result
 * unchanged.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
