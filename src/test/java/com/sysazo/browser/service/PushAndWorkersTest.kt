/*
 * Robolectric tests that feed FCM data messages straight into PushMessagingService, let
 * SplashActivity schedule its WorkManager jobs, and make ControlService see a switch to mobile
 * data, then check what each one posts or runs. tapNotification reads a posted notification from
 * the shadow NotificationManager and turns its tap into the intent it would start. It sends that
 * intent through the splash and starts the browser window, whose destination the test then
 * compares. Work is looked up by unique name, and for pushes that name equals the tool id.
 */
package com.sysazo.browser.service

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.FrameLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.AppTest
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.splash.SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Pushes with a tool id, the splash's workers and the connection-change notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndWorkersTest : AppTest() {

    /**
     * A getter, so each use asks the application for its NotificationManager shadow again.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private val workManager get() = WorkManager.getInstance(app)

    /**
     * Each call builds and creates a new service and calls onMessageReceived directly. Every push
     * sent here carries "yamp" set to "1", which is the key the hand-built tool 1 message in the
     * second test leaves out.
     */
    private fun push(payload: String) = Robolectric.buildService(PushMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("yamp", "1").addData("payload", payload).build())

    /**
     * The window that the splash opens when the notification [id], or its view [button], is tapped.
     */
    private fun tapNotification(id: Int, button: Int? = null): BrowserActivity {
        val notification = notifications.getNotification(id)
        // With a view id, the expanded layout is inflated into a throwaway FrameLayout and the
        // view is clicked, and the PendingIntent it fires is recorded as the next started
        // activity. Without a view id, the content intent's saved intent is used instead.
        val started = button?.let {
            notification.bigContentView.apply(app, FrameLayout(app)).findViewById<View>(it).performClick()
            shadowOf(app).nextStartedActivity
        } ?: shadowOf(notification.contentIntent).savedIntent
        // A tapped notification starts the splash, so the intent goes through it before the window
        // is started from what the splash hands on.
        return startWindow(throughSplash(started))
    }

    @Test
    fun aPushWithAToolIdPostsTheToolsNotificationThatLeadsToTheTool() {
        push("""{"tool_id": 2}""")
        // Exactly one job is queued under the unique name "2", which is the tool id.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("2").get().size)
        // The notification is posted asynchronously, and its id is also the tool id.
        waitUntil { notifications.getNotification(2) != null }

        assertEquals(R.id.batteryStatusDlg, tapNotification(2).destination())
    }

    @Test
    fun pushesWithoutToolOneOrTwoAreNotTheWorkersPart() {
        push("""{"tool_id": 7}""")
        push("""{"title": "news"}""")
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("payload", """{"tool_id": 1}""").build())
        // Tool 7, a payload with no tool, and a tool 1 push without "yamp" must each leave both
        // names without work.
        assertTrue(listOf("1", "7").all { workManager.getWorkInfosForUniqueWork(it).get().isEmpty() })
    }

    @Test
    fun theWorkersTheSplashSchedulesRun() {
        throughSplash(Intent(app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
        // This is non-null only when WorkManager was set up through WorkManagerTestInitHelper.
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // "888" has no delay, so it has already run by the time the splash returns.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("888").get().single().state)

        // The one-time worker has queued its successor three hours on, which queues the next.
        val next = workManager.getWorkInfosForUniqueWork("444").get().single()
        // Marking the initial delay as met runs the successor at once. The two entries under "444"
        // afterwards are that successor and the job it queued.
        driver.setInitialDelayMet(next.id)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(next.id).get().state)
        assertEquals(2, workManager.getWorkInfosForUniqueWork("444").get().size)

        // A periodic worker that ran is scheduled a period after its run.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        listOf("TestPeriodicWorker", "55").forEach { name ->
            val periodic = workManager.getWorkInfosForUniqueWork(name).get().single()
            // With both delays met the worker runs one period, and periodic work then returns to
            // ENQUEUED rather than SUCCEEDED.
            driver.setInitialDelayMet(periodic.id)
            driver.setPeriodDelayMet(periodic.id)
            val after = workManager.getWorkInfoById(periodic.id).get()
            assertEquals(WorkInfo.State.ENQUEUED, after.state)
            // Expects a three-hour period, so the next run is about now + 10,800,000 ms, with
            // 1,000 ms allowed either way. The delta overload of assertEquals takes doubles, hence
            // the conversions.
            assertEquals((System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)).toDouble(), after.nextScheduleTimeMillis.toDouble(), 1_000.0)
        }
    }

    @Test
    fun theChangeIntoMobileDataPostsTheConnectionNotificationThatLeadsToTheUsageReport() {
        appSeesSdk(33)
        remoteConfig("""{"internet_stats_notif_enabled": true}""")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network now reports the cellular transport, which is the mobile-data case.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        startWindow()
        // Runs the ControlService start that the window requested, with its intent, so its start
        // command sees the cellular network.
        Robolectric.buildService(ControlService::class.java, nextStartOf(ControlService::class.java)).create().startCommand(0, 1)
        // 458 is the id this connection notification is posted under.
        waitUntil { notifications.getNotification(458) != null }

        // The tap goes to tvCheckButton in the expanded view, not to the content intent.
        assertEquals(R.id.internetUsageFragment, tapNotification(458, R.id.tvCheckButton).destination())
    }
}
