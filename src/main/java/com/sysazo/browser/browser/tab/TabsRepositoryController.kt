package com.sysazo.browser.browser.tab

import android.graphics.Bitmap

/**
 * What the tabs screen asks of the browser window, which holds the tabs.
 */
interface TabsRepositoryController {

    val repository: TabsRepository

    val homeViewBitmap: Bitmap?

    fun selectTab(index: Int)

    fun removeTab(index: Int)

    fun addTab()

    fun removeAllTabs()
}
