/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
