package com.sysazo.browser.proxy

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.AppTest
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.ProxyListServer

@RunWith(RobolectricTestRunner::class)
class ProxyFragmentTest : AppTest() {

    private val proxies = """[
        {"name":"Germany 1","ip":"10.0.0.1","port":3128,"login":"u","pass":"p","isBlocked":false,"priority":9,"country":"DE"},
        {"name":"Blocked","ip":"10.0.0.2","port":3128,"login":"","pass":"","isBlocked":true,"priority":1,"country":"US"},
        {"name":"France 1","ip":"10.0.0.3","port":8080,"login":"","pass":"","isBlocked":false,"priority":5,"country":"FR"}]"""
    private val server = ProxyListServer(File.createTempFile("proxies", ".json").apply {
        deleteOnExit(); writeText(proxies)
    }.toPath(), 0)

    @After
    fun stopServer() {
        System.clearProperty(ProxyFetcher.PROPERTY_SERVER_URL)
        server.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 6_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun listFromTheServerConnectAppliesTheProxyAndTheSwitchResetsIt() {
        System.setProperty(ProxyFetcher.PROPERTY_SERVER_URL, server.url())
        remoteConfig("""{"ads_rewarded_proxy": true}""")
        val window: BrowserActivity =
            Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        window.navigateToProxy()
        ShadowLooper.idleMainLooper()
        val fragment = (window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProxyFragment
        val list = fragment.binding!!.rvProxy
        waitFor { list.adapter?.itemCount == 3 }

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.tvConnect).performClick()
        // The reward dialog's continue button: the rewarded ad does not fill, so it connects anyway.
        assertEquals(View.VISIBLE, fragment.binding!!.dialogProxy.root.visibility)
        fragment.binding!!.dialogProxy.tvContinueButton.performClick()
        val prefs = fragment.userPreferences
        waitFor { prefs.proxyChoice == ProxyChoice.MANUAL }
        assertEquals("10.0.0.1", prefs.proxyHost)
        assertEquals(3128, prefs.proxyPort)
        assertEquals(View.VISIBLE, fragment.binding!!.connectedRoot.visibility)

        // The success state comes after 3 s, timed off the main looper (launchWhenStarted).
        waitFor { fragment.binding!!.switchProxy.isChecked }
        fragment.binding!!.switchProxy.isChecked = false
        assertEquals(ProxyChoice.NONE, prefs.proxyChoice)
        assertEquals("", prefs.proxyHost)
    }
}
