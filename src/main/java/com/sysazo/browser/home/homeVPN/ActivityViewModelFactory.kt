package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Resolves the effective [androidx.lifecycle.ViewModelProvider.Factory]
 * from a [Fragment]'s host [Activity] when no explicit factory is supplied.
 */
internal class ActivityViewModelFactory(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Activity-scoped factory. requireActivity throws IllegalStateException before attach or after
     * detach.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
