/*
 * Returns the host activity's ViewModelStore so ViewModels are shared at activity scope;
 * requireActivity throws when the fragment is detached.
 */
package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
