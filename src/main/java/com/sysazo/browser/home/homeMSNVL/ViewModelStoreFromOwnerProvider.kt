/*
 * Resolves a lazily held owner on each call and returns its view-model store; the first call
 * initializes the Lazy.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFromOwnerProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = this.ownerDelegate.value
        return owner.viewModelStore
    }
}
