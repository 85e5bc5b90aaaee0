/*
 * Robolectric tests of the cleanup tools inside DefaultBrowserActivity's navigation graph. Each
 * test first fakes system state, such as a sticky battery broadcast, installed packages, memory
 * info or traffic counters. toolsMenu then starts the window and opens the tools menu, and a tile
 * click navigates. screen waits for background work, asserts the current destination and returns
 * its fragment. Shown values are checked against sums worked from the faked numbers, and continue
 * buttons must lead back to the menu or along a chain of tools.
 */
package com.sysazo.browser.tools

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.cleanup.file_utils.FileUtilsFragment
import com.sysazo.browser.browser.cleanup.success.SuccessFragment
import com.sysazo.browser.databinding.DangerousAppItemBinding
import com.sysazo.browser.databinding.FragmentFileUtilsBinding
import com.sysazo.browser.databinding.FragmentInternetUsageReportBinding
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTrafficStats

/**
 * The cleanup tools opened from the tools menu: battery status, running apps, cleanup success,
 * dangerous apps, internet usage report.
 */
@RunWith(RobolectricTestRunner::class)
class CleanupToolsTest : AppTest() {

    /**
     * Lazy, so setup in toolsMenu and any later pause and resume act on the same controller. JUnit
     * makes a new test instance, and therefore a new controller, for each test.
     */
    private val controller by lazy { Robolectric.buildActivity(DefaultBrowserActivity::class.java) }

    /**
     * Called once per test, because it runs setup on the shared controller.
     */
    private fun toolsMenu(): Pair<BrowserActivity, FragmentFileUtilsBinding> {
        val window = controller.setup().get()
        // Lets startup work posted by the window finish before the menu is opened.
        ShadowLooper.idleMainLooper()
        window.showFileUtils()
        return window to FragmentFileUtilsBinding.bind(window.screen<FileUtilsFragment>(R.id.fileUtilsFragment).view!!)
    }

    private inline fun <reified T : Fragment> BrowserActivity.screen(destination: Int): T {
        // Work handed to Dispatchers.Default comes back to the main looper a little later.
        repeat(3) { Thread.sleep(50); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(destination, host.navController.currentDestination?.id)
        // The last fragment added to the host is the destination just reached, and the reified
        // cast fails if it has another type.
        return host.childFragmentManager.fragments.last() as T
    }

    @Test
    fun batteryStatusShowsTheStickyBatteryBroadcast() {
        // Sent sticky, so a receiver registered for ACTION_BATTERY_CHANGED gets it at once. Level
        // 45 of scale 50 shows 45 × 100 / 50 = 90 percent. Temperature is in tenths of a degree,
        // so 327 shows as 32 once the fraction is dropped.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 327).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        )
        val (window, menu) = toolsMenu()
        menu.clFileToolBatteryStatus.performClick()
        val screen = window.screen<Fragment>(R.id.batteryStatusDlg).view!!
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("90", text(R.id.battery_remaining_percent))
        assertEquals(app.getString(R.string.temperature_celsius, 32), text(R.id.temperature_value))
        assertEquals(app.getString(R.string.battery_health_good), text(R.id.health_value))
        assertEquals(app.getString(R.string.ac_charge), text(R.id.charging_type_value))
        assertEquals("Li-ion", text(R.id.technology_value))

        // Continue from a tool opened from the menu returns to the menu.
        screen.findViewById<View>(R.id.continue_button).performClick()
        window.screen<FileUtilsFragment>(R.id.fileUtilsFragment)
    }

    @Test
    fun runningAppsListsTheStartedAppsAndCountsAStoppedOne() {
        val info = ApplicationInfo().apply { packageName = "com.example.game"; name = "Game" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        // 2 GiB free of 8 GiB means 6 GiB used, shown as "6.0 GB/8.0 GB".
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { availMem = 2L shl 30; totalMem = 8L shl 30 }
        )
        val (window, menu) = toolsMenu()
        menu.clFileToolRunningApps.performClick()
        val screen = window.screen<Fragment>(R.id.runningAppsDlg).view!!
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // One app not stopped, out of one listed.
        assertEquals("1/1", text(R.id.background_apps_counter))
        assertEquals("6.0 GB/8.0 GB", text(R.id.ram_used_available_total))

        // The user stops the app in the system's app details and comes back.
        val list = screen.findViewById<RecyclerView>(R.id.app_list_recycler)
        // Builds and binds the first row directly and taps it, which opens the system's details
        // screen for that app.
        list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(window).nextStartedActivity.action)
        // The flag is set on the ApplicationInfo the package was installed with. The 0/1 after
        // resume shows that the screen read the app list again.
        info.flags = info.flags or ApplicationInfo.FLAG_STOPPED
        controller.pause().resume()
        window.screen<Fragment>(R.id.runningAppsDlg)
        assertEquals("0/1", text(R.id.background_apps_counter))
    }

    @Test
    fun theRunningAppsBatteryChainEndsOnTheSuccessScreen() {
        val (window, _) = toolsMenu()
        val host = window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates straight to running apps with next_tool_extra 2, so its continue leads to
        // battery status instead of the menu.
        host.navController.navigate(R.id.runningAppsDlg, bundleOf("next_tool_extra" to 2))
        window.screen<Fragment>(R.id.runningAppsDlg).view!!.findViewById<View>(R.id.continue_button).performClick()
        window.screen<Fragment>(R.id.batteryStatusDlg).view!!.findViewById<View>(R.id.continue_button).performClick()
        // This screen call moves the clock on three seconds and the next call three more, which
        // together pass the five-second wait.
        window.screen<SuccessFragment>(R.id.successDlg)
        // After its five-second wait, with no ad to show, the success screen closes itself.
        window.screen<FileUtilsFragment>(R.id.fileUtilsFragment)
    }

    @Test
    fun dangerousAppsListsAppsWithGrantedDangerousPermissionsAndRemovesOne() {
        val info = ApplicationInfo().apply { packageName = "com.example.spy"; name = "Spy" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = info.packageName; applicationInfo = info
            // CAMERA and READ_CONTACTS are dangerous permissions, while INTERNET is a normal one,
            // so the row counts 2.
            requestedPermissions = arrayOf("android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.INTERNET")
            // One flag per requested permission, and every one is granted.
            requestedPermissionsFlags = IntArray(3) { PackageInfo.REQUESTED_PERMISSION_GRANTED }
        })
        val (window, menu) = toolsMenu()
        menu.cvDangerousApps.performClick()
        val screen = window.screen<Fragment>(R.id.dangerousFragment).view!!
        assertEquals("1", screen.findViewById<TextView>(R.id.count_apps_found).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.app_list_recycler)
        val row = DangerousAppItemBinding.bind(list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView)
        assertEquals("2", row.tvAppPermissionCount.text.toString())

        row.appStopButton.performClick()
        // The uninstall is started for a result, and the test never removes the package from the
        // shadow package manager. The count falling to 0 therefore comes from the screen acting on
        // RESULT_OK.
        val uninstall = shadowOf(window).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.action)
        shadowOf(window).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        window.screen<Fragment>(R.id.dangerousFragment)
        // The same view object is read again, so the screen updates in place rather than being
        // replaced.
        assertEquals("0", screen.findViewById<TextView>(R.id.count_apps_found).text.toString())
    }

    @Test
    fun internetUsageSplitsTheTrafficSinceBootIntoMobileAndWifi() {
        // Total traffic is 4,000,000 bytes, of which 1,000,000 is mobile. So mobile is 25 percent,
        // and Wi-Fi gets the remaining 3,000,000 bytes, or 75 percent.
        ShadowTrafficStats.setTotalTxBytes(3_000_000); ShadowTrafficStats.setTotalRxBytes(1_000_000)
        ShadowTrafficStats.setMobileTxBytes(400_000); ShadowTrafficStats.setMobileRxBytes(600_000)
        val (window, menu) = toolsMenu()
        menu.cvInternetStatistics.performClick()
        val screen = FragmentInternetUsageReportBinding.bind(window.screen<Fragment>(R.id.internetUsageFragment).view!!)
        // Sizes are formatted the way the platform formats them, so the expected text follows the
        // locale's units.
        val size = { bytes: Long -> Formatter.formatFileSize(app, bytes) }
        assertEquals(app.getString(R.string.internet_mb, size(1_000_000), 25), screen.tvMobileSize.text.toString())
        assertEquals(app.getString(R.string.internet_mb, size(3_000_000), 75), screen.tvWifiSize.text.toString())
        // The chart's centre shows the total and the mobile share on two lines.
        assertEquals("${size(4_000_000)}\n25% Mobile Internet", screen.pieChart.centerText.toString())

        screen.tvContinueButton.performClick()
        window.screen<FileUtilsFragment>(R.id.fileUtilsFragment)
    }
}
