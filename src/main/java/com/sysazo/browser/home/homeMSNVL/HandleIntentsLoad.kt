/*
 * Loads the home feed using the adRemoved preference (default false): a full load when the feed is
 * empty, a refresh when the last request is older than model.delta, and otherwise the cached list
 * is re-emitted.
 */
package com.sysazo.browser.home.homeMSNVL

import android.app.Activity
import kotlin.math.abs

suspend fun handleIntentsLoad(model: HomeMSNVLViewModel) {
    val isAdRemoved = model.application.getSharedPreferences("adRemoved", Activity.MODE_PRIVATE)
        ?.getBoolean("adRemoved", false) ?: false

    if (model.mainFeedList.isEmpty()) {
        model.getList(isAdRemoved)
    } else {
        val currentTime = System.currentTimeMillis()
        // abs keeps the age positive even when the stored time is later than now.
        val deltaTime = abs(model.timeLastLstRequest - currentTime)
        if (deltaTime > model.delta) {
            model.updateList(isAdRemoved)
        } else {
           model._stateLst.value = HomeMSNVLViewModel.StateLst.NewListLoaded(model.mainFeedList)
        }
    }
}
