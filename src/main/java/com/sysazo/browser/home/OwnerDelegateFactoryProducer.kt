/*
 * Picks a ViewModel factory. It uses the lazily resolved owner's default factory when the owner
 * offers one, and otherwise falls back to the fragment's own default factory.
 */
package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerDelegateFactoryProducer(val fragment: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
