/*
 * Supplies the host activity's ViewModelStore, so view models obtained through it are shared with
 * the activity rather than scoped to the fragment.
 */
package com.sysazo.browser.browser.proxy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ProxyFragmentActivityViewModelsDefault1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
