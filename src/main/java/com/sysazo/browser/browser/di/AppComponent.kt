package com.sysazo.browser.browser.di

import android.app.Application
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.bookmark.fragment.BookmarkFragment
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.tab.TabsFragment
import com.sysazo.browser.device.BuildInfo
import com.sysazo.browser.download.DownloadFragment
import com.sysazo.browser.history.HistoryFragment
import com.sysazo.browser.home.HomeFragment
import com.sysazo.browser.home.HomeFragmentUtm
import com.sysazo.browser.home.HomeFragmentVD
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL_V2
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.splash.SplashActivity
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app's one Dagger graph.
 */
@Singleton
@Component(modules = [AppModule::class, ViewModelModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun buildInfo(buildInfo: BuildInfo): Builder

        fun build(): AppComponent
    }

    fun inject(app: BrowserApp)

    fun inject(activity: BrowserActivity)

    fun inject(fragment: TabsFragment)

    fun inject(fragment: HomeFragment)

    fun inject(fragment: HomeFragmentUtm)

    fun inject(fragment: HomeFragmentVD)

    fun inject(fragment: HomeFragmentMSNVL)

    fun inject(fragment: HomeFragmentMSNVL_V2)

    fun inject(fragment: HomeFragmentVpn)
    fun inject(activity: SplashActivity)

    fun inject(fragment: HistoryFragment)

    fun inject(fragment: BookmarkFragment)

    fun inject(fragment: DownloadFragment)
}
