/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared with the
 * activity and outlive the fragment.
 */
package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProducer(val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
