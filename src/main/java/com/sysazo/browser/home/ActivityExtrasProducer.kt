/*
 * Supplies ViewModel creation extras, using the given producer's result when there is one and
 * otherwise the host activity's defaults; requireActivity throws if the fragment is not attached.
 */
package com.sysazo.browser.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProducer(val extrasProducer: (() -> CreationExtras)?, val fragment: Fragment) :
    Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
