/*
 * Sends an analytics event, then schedules another run of itself three hours later under the
 * unique work name "444", so each run queues the next one.
 */
package com.sysazo.browser.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

class TestDelayedOneTimeWorker(appContext: Context, params: WorkerParameters):
    Worker(appContext, params) {
    override fun doWork(): Result {
        AnalyticUtils.sendEvent("TestOneTimeWorker setInitialDelay 3h")
        val workManager = WorkManager.getInstance(applicationContext)
        val workRequest = OneTimeWorkRequestBuilder<TestDelayedOneTimeWorker>()
            .addTag("444")
            .setInitialDelay(3L, TimeUnit.HOURS)
            .setInputData(workDataOf(
                "TestOneTimeWorkRequest" to 444
            )).build()
        // APPEND_OR_REPLACE places the new request after pending work of that name, or replaces
        // work that failed or was cancelled, so the repetition continues even after a failed run.
        workManager.enqueueUniqueWork("444",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest)
        return Result.success()
    }

}
