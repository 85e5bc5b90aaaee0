/*
 * Helps fragments handle the back press with their own action and find the fragment shown in the
 * primary navigation host.
 */
package com.sysazo.browser.extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * On Back Pressed for Fragment activity
 */
fun Fragment.onBackPressedCustomAction(action: () -> Unit) = requireActivity().onBackPressedDispatcher.addCallback(
    viewLifecycleOwner,
    object : OnBackPressedCallback(true) {
        // The callback is bound to viewLifecycleOwner, so it stops receiving back presses once the
        // fragment's view is destroyed.
        override fun handleOnBackPressed() {
            action()
        }
    }
)

fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.first()
