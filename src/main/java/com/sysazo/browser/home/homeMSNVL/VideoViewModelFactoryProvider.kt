package com.sysazo.browser.home.homeMSNVL

import androidx.lifecycle.ViewModelProvider

/**
 * Always returns HomeMSNVLViewModel.Factory, whatever the owner's default factory might be.
 */
internal object VideoViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = HomeMSNVLViewModel.Factory
}
