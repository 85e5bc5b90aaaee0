/*
 * Builds a state transform that copies a tab view state with a new icon and title, leaving its
 * other fields unchanged.
 */
package com.sysazo.browser.browser

import android.graphics.Bitmap

import com.sysazo.browser.browser.tab.TabViewState
import com.sysazo.browser.utils.Option
import com.sysazo.browser.utils.value

class TabBitmapTitleUpdate(
    private val option: Option<Bitmap>,
    private val title: String
) : (TabViewState) -> TabViewState {

    /**
     * Returns a new copy, so the state passed in is not modified.
     */
    override fun invoke(state: TabViewState): TabViewState {
        val bitmap: Bitmap? = option.value()
        return state.copy(icon = bitmap, title = title)
    }
}
