package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The store is scoped to the activity and shared across its fragments; this throws if the
        // fragment is unattached.
        return fragment.requireActivity().viewModelStore
    }
}
