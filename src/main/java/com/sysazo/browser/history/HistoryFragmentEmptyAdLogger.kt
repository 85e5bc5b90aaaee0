/*
 * Sends an analytics event when the history screen's empty-state native ad layout is missing.
 */
package com.sysazo.browser.history

import com.sysazo.browser.utils.AnalyticUtils

internal object HistoryFragmentEmptyAdLogger : (() -> Unit) {
    override fun invoke() {
        AnalyticUtils.sendEvent("History screen: native ad empty data is null")
    }
}
