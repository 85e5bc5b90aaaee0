/*
 * Each invocation returns the hosting activity's ViewModelStore, so view models resolve at
 * activity scope.
 */
package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
