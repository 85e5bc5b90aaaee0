package com.sysazo.browser.home.homeVPN

import androidx.fragment.app.Fragment

/**
 * Returns the [androidx.fragment.app.Fragment] instance as a [ViewModelStoreOwner].
 */
internal class FragmentOwnerProvider(private val fragment: Fragment) :
    () -> Fragment {
    /**
     * Returns the same fragment on every call and creates no new owner.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
