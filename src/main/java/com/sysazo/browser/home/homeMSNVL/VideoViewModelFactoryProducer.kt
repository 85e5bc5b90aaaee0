package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModelProvider

internal object VideoViewModelFactoryProducer : () -> ViewModelProvider.Factory {
/**
 * Reads HomeMSNVLViewModel.Factory on each call rather than once at object creation.
 */
override fun invoke() = HomeMSNVLViewModel.Factory
}
