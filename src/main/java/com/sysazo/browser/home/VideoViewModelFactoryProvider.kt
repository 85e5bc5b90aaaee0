/*
 * Supplies HomeFragmentVideosVM.Factory as the ViewModel factory; this object holds no state of
 * its own.
 */
package com.sysazo.browser.home

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal object VideoViewModelFactoryProvider :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = HomeFragmentVideosVM.Factory
}
