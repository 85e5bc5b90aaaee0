/*
 * Supplies the host activity's ViewModelStore as a function object, so ViewModels built from it
 * are scoped to the activity.
 */
package com.sysazo.browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : (() -> ViewModelStore) {
    /**
     * The [Fragment.requireActivity]' [ViewModelStore]
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
