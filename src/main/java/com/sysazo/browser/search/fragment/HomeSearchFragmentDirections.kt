package com.sysazo.browser.search.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sysazo.browser.R

/**
 * The search screen's way to the bookmarks screen, in the form Safe Args gives.
 */
class HomeSearchFragmentDirections private constructor() {
    companion object {
        fun actionHomeSearchFragmentToBookmarksFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.bookmarkFragment)
    }
}
