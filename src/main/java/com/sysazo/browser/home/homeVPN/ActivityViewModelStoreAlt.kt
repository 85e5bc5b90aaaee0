package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Retrieves the [ViewModelStore] scoped to the [Fragment]'s host [Activity].
 */
internal class ActivityViewModelStoreAlt(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * ViewModels in this store outlive the fragment and are shared with other fragments of the
     * activity.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
