/*
 * Wraps one tab in a single-element read-only list so it fits list-based consumers.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.browser.tab.TabModel
import io.reactivex.rxjava3.functions.Function

object ToSingletonTabList : Function<TabModel, List<TabModel>> {
    override fun apply(tab: TabModel): List<TabModel> = listOf(tab)
}
