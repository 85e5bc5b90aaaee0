package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Function that resolves the effective [androidx.lifecycle.ViewModelProvider.Factory]
 * from a fragment's host [Activity] when no explicit factory is supplied.
 */
internal class ActivityViewModelFactoryAlt(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException when the fragment has no host activity at call time.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
