package com.sysazo.browser.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.vdflow.ModalBottomSheetVd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeVdTest : HomeTest() {

    @Test
    fun vdHomeShowsNewsAndHintAndItsSheetOpensTheVdOnboarding() {
        BrowserApp.setValidUtmSource(app, true)
        remoteConfig("""{"homepage_variant_validutm": 2, "news_enabled_flow_ref": true}""")
        AppConfigUtils.init(app) {}
        ShadowLooper.idleMainLooper()
        val window = startWindow()
        val home = window.homeScreen() as HomeFragmentVD

        advanceUntil { home.newsList?.adapter?.itemCount == 2 && home.searchInput?.hint?.toString() in trendQueries }

        val sheet = window.supportFragmentManager.findFragmentByTag(ModalBottomSheetVd.TAG) as ModalBottomSheetVd
        sheet.requireView().findViewById<View>(R.id.button_try).performClick()
        ShadowLooper.idleMainLooper()
        val navController = (window.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.viewPagerContainerFragment, navController.currentDestination?.id)
        assertEquals(ViewPagerFragmentType.ONBOARDING_VD.ordinal, navController.currentBackStackEntry?.arguments?.getInt("ViewpagerTypeBundle"))
    }
}
