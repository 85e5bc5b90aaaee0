/*
 * Covers ControlService and the notification it posts under id 10001. The service is built by hand
 * and handed the start intent the app queued. The notification's big content view is inflated into
 * a FrameLayout so its texts can be read and its buttons clicked. Four tests check the tools
 * layout with its RAM, history count and buttons, the attributed carousel stepped by its arrows,
 * the screen-off pause with screen-on resume and the stop action, and the self-stop on SDK 34 and
 * up. Before each test the app is made to see SDK 33.
 */
package com.sysazo.browser.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sysazo.browser.AppTest
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/**
 * The control notification that home starts (with the app on SDK 33: from 34 on it leaves the
 * foreground service off).
 */
@RunWith(RobolectricTestRunner::class)
class ControlServiceTest : AppTest() {

    @Before
    fun onSdk33() = appSeesSdk(33)

    /**
     * A getter, so each use reads the current notification manager's shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Hands the service, as the system would, the next start that the app asked for.
     */
    private fun ServiceController<ControlService>.deliver() = withIntent(nextStartOf(ControlService::class.java)).startCommand(0, 2)

    /**
     * The service, created and handed the start that the app asked for.
     */
    private fun startService() = Robolectric.buildService(ControlService::class.java).apply { create(); deliver() }

    /**
     * RemoteViews.apply inflates the big layout into a fresh FrameLayout, so its views can be
     * searched and their click handlers fired.
     */
    private fun Notification.shown(): View = bigContentView.apply(app, FrameLayout(app))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null until a notification with a big view is posted; the takeIf keeps polling loops from
     * inflating a missing layout.
     */
    private fun counter() = notifications.getNotification(10001)?.takeIf { it.bigContentView != null }?.shown()?.text(R.id.tv_item_counter)

    /**
     * Taps [id] in the notification; returns the window that the splash then opens.
     */
    private fun View.tap(id: Int): BrowserActivity {
        findViewById<View>(id).performClick()
        // The tap's started activity is taken from the app's queue, so any later start is read
        // only after this one.
        return startWindow(throughSplash(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun homeStartsTheToolsNotificationWhoseButtonsOpenTheirScreens() {
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { availMem = 2L shl 30; totalMem = 8L shl 30 }
        )
        val window = startWindow()
        window.type("example.com")
        window.finishLoading()
        // The history count shown is expected to be 1, so the visit must be stored before the
        // service starts drawing.
        waitUntil { window.historyRepository.lastHundredVisitedHistoryEntriesSync().isNotEmpty() }
        startService()
        waitUntil { notifications.getNotification(10001)?.bigContentView != null }

        val shown = notifications.getNotification(10001).shown()
        assertEquals("75%", shown.text(R.id.tv_ram))
        assertEquals("1", shown.text(R.id.tv_history_count))
        assertEquals(R.id.runningAppsDlg, shown.tap(R.id.rl_process).destination())
        shown.tap(R.id.iv_settings)
        // tap() has already taken the first started activity, so the next one in the queue must be
        // SettingsActivity.
        assertEquals("com.sysazo.browser.settings.activity.SettingsActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun attributedInstallsGetTheCarouselThatTheArrowsStepAndWhoseItemOpensItsSite() {
        BrowserApp.setValidUtmSource(app, true)
        // Three items, a, b and c, escaped because they sit inside a JSON string within the config
        // JSON.
        val items = listOf("a", "b", "c").joinToString(",") { """{\"url\":\"https://$it.example/\",\"text\":\"$it\",\"iconUrl\":\"https://$it.example/icon.png\"}""" }
        remoteConfig("""{"persist_notif_view_variant": 1, "persist_notif_data": "[$items]"}""")
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()
        startWindow()
        val service = startService()
        // Each tick steps on before it draws.
        waitUntil { counter() == "2/3" }

        notifications.getNotification(10001).shown().findViewById<View>(R.id.action_forward).performClick()
        // Clicking an arrow only queues a start for the service; deliver() hands it over so the
        // carousel steps.
        service.deliver()
        waitUntil { counter() == "3/3" }
        notifications.getNotification(10001).shown().findViewById<View>(R.id.action_back).performClick()
        service.deliver()
        waitUntil { counter() == "2/3" }

        // The counter reads 2/3, so the shown item is b and the window loads b's URL.
        val window = notifications.getNotification(10001).shown().tap(R.id.expand_image)
        assertEquals("https://b.example/", shadowOf(window.webView()).lastLoadedUrl)
    }

    @Test
    fun screenOffPausesTheTicksScreenOnResumesThemAndStopEndsTheService() {
        startWindow()
        val service = startService()
        waitUntil { notifications.getNotification(10001)?.bigContentView != null }

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        service.deliver()
        // The sleeps let work off the main looper settle before the big view is cleared by hand.
        // The view then must stay null through 61 s of clock, showing that no tick redrew it.
        Thread.sleep(100)
        notifications.getNotification(10001).bigContentView = null
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        Thread.sleep(100)
        assertEquals(null, notifications.getNotification(10001).bigContentView)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        ShadowLooper.idleMainLooper()
        service.deliver()
        waitUntil { notifications.getNotification(10001)?.bigContentView != null }

        // ACTION_STOP arrives as a later start; the test polls because the self-stop can come
        // after other pending work.
        service.withIntent(Intent(ControlService.ACTION_STOP)).startCommand(0, 3)
        waitUntil { shadowOf(service.get()).isStoppedBySelf }
    }

    @Test
    fun fromSdk34TheServiceStopsItself() {
        // On SDK 35 the service stops itself during create, before any start is delivered.
        appSeesSdk(35)
        val service = Robolectric.buildService(ControlService::class.java).create().get()
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
