/*
 * Returns the wrapped fragment itself, for use wherever a fragment-producing function is expected.
 */
package com.sysazo.browser.home.homeMSNVL

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
