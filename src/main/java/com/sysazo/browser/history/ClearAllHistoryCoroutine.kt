/*
 * Clears all stored history, hides the loading bar, refreshes the list through the fragment and
 * reports the clear with a count of 0.
 */
package com.sysazo.browser.history

import androidx.core.view.isVisible
import com.sysazo.browser.utils.AnalyticUtils

@Suppress("unused")
class ClearAllHistoryCoroutine(private val fragment: HistoryFragment)
{
    @Suppress("unused")
    suspend operator fun invoke()
    {

        fragment.historyRepository.deleteHistorySync()
        fragment.binding?.pbLoading?.isVisible = false
        fragment.updateHistory()

        AnalyticUtils.sendEvent("history_cleared", true, mutableMapOf("history_count" to 0))
    }
}
