/*
 * Removes one history entry: deletes it by URL through the fragment, hides the spinner and drops
 * the row at the given position from the today adapter.
 */
package com.sysazo.browser.history

import android.util.Log
import androidx.core.view.isVisible
import com.sysazo.browser.ads.AdsWrapper

@Suppress("unused")
class RemoveHistoryItemCoroutine(
    private val fragment: HistoryFragment,
    private val historyItem: HistoryItem,
    private val position: Int
)
{
    @Suppress("unused")
    suspend operator fun invoke()
    {

        fragment.deleteHistoryEntry(historyItem.url)

        fragment.binding?.pbLoading?.isVisible = false
        Log.d("RECYCLEEER", "FRAGMENT historyTodayAdapter?.itemCount = ${fragment.historyTodayAdapter?.itemCount}")
        fragment.historyTodayAdapter?.removeItem(historyItem, position)
        // A null adapter yields null, not 0, so the empty state and the native ad load only happen
        // after a real adapter reaches zero rows.
        if (fragment.historyTodayAdapter?.itemCount == 0)
        {
            fragment.binding?.apply {

                cvClearHistory.isVisible = false
                rvTodayHistory.isVisible = false
                emptyData?.root?.isVisible = true
            }
            fragment.initNative(AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "historyFragment")
        }

    }
}
