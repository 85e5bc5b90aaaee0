/*
 * Reports one analytics event carrying the integer taken from the worker's input data.
 */
package com.sysazo.browser.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class TestPeriodicWorker(appContext: Context, params: WorkerParameters)
    : Worker(appContext, params) {
    override fun doWork(): Result {
        // -1 is used when the input data lacks this key.
        val flag = inputData.getInt("TestPeriodicWorker", -1)
        AnalyticUtils.sendEvent("TestPeriodicWorker $flag")
        return Result.success()
    }
}
