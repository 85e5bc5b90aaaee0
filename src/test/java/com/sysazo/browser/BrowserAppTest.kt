package com.sysazo.browser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowserAppTest : AppTest() {

    @Test
    fun startInjectsGraphImportsDefaultBookmarksAndCountsStart() {
        val repository = app.bookmarkModel
        val deadline = System.currentTimeMillis() + 5_000
        while (repository.count() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(listOf("Google", "Wikipedia", "YouTube"), repository.getAllBookmarksSortedList().map { it.title })
        assertTrue(app.userPreferences.defaultBookmarkInitialized)
        assertEquals(1, app.userPreferences.appOnCreateCount)
    }
}
