/*
 * Builds the single Dagger graph from AppModule and ViewModelModule, with the Application and
 * BuildInfo passed in through its builder. @Singleton bindings live as long as the component
 * instance, which BrowserApp holds as applicationComponent and Injector hands out. Activities,
 * fragments and the privacy dialog call their inject overload to get their @Inject members filled
 * from this graph.
 */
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
import com.sysazo.browser.home.quickAction.QuickActionFragment
import com.sysazo.browser.home.HomeFragmentVD
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL_V2
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.search.fragment.HomeSearchFragment
import com.sysazo.browser.settings.activity.ThemableSettingsActivity
import com.sysazo.browser.settings.fragment.RootSettingsFragment
import com.sysazo.browser.onboarding.Onboarding1Fragment
import com.sysazo.browser.onboarding.Onboarding2Fragment
import com.sysazo.browser.onboarding.Onboarding3Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding1Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding2Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding3Fragment
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding4Fragment
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment1
import com.sysazo.browser.onboarding.vpnonboarding.VpnOnboardingFragment2
import com.sysazo.browser.paywall.fragments.PaywallFragment1
import com.sysazo.browser.paywall.fragments.PaywallFragment2
import com.sysazo.browser.paywall.fragments.PaywallFragment3
import com.sysazo.browser.paywall.fragments.PaywallFragment4
import com.sysazo.browser.paywall.fragments.PaywallFragment5
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.vdflow.VdOnboarding1Fragment
import com.sysazo.browser.vdflow.VdOnboarding2Fragment
import com.sysazo.browser.vdflow.VdOnboarding3Fragment
import com.sysazo.browser.vdflow.VdOnboarding4Fragment
import dagger.BindsInstance
import com.sysazo.browser.browser.cleanup.appstop.AppStopFragment
import com.sysazo.browser.browser.cleanup.dangerousapps.DangerousAppsFragment
import com.sysazo.browser.browser.cleanup.file_utils.FileUtilsFragment
import com.sysazo.browser.recommendedesites.RecommendedSitesFragment
import dagger.Component
import javax.inject.Singleton
import com.sysazo.browser.browser.proxy.ProxyFragment
import com.sysazo.browser.dialog.privacy.PrivacyDialog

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

        /**
         * Makes BuildInfo injectable without any module providing it.
         */
        @BindsInstance
        fun buildInfo(buildInfo: BuildInfo): Builder

        fun build(): AppComponent
    }

    /**
     * Members injection works on the declared type: a subclass passed here gets only the fields
     * declared on the named class, so each screen class needs its own overload as below.
     */
    fun inject(app: BrowserApp)

    fun inject(activity: BrowserActivity)

    fun inject(fragment: TabsFragment)

    fun inject(fragment: HomeFragment)

    fun inject(fragment: HomeFragmentUtm)

    fun inject(fragment: HomeFragmentVD)

    fun inject(fragment: HomeFragmentMSNVL)

    fun inject(fragment: HomeFragmentMSNVL_V2)

    fun inject(fragment: HomeFragmentVpn)
    fun inject(fragment: ProxyFragment)
    fun inject(activity: SplashActivity)

    fun inject(activity: ThemableSettingsActivity)

    fun inject(fragment: RootSettingsFragment)
    fun inject(fragment: PaywallFragment1)

    fun inject(fragment: PaywallFragment2)

    fun inject(fragment: PaywallFragment3)

    fun inject(fragment: PaywallFragment4)

    fun inject(fragment: PaywallFragment5)

    fun inject(fragment: Onboarding1Fragment)

    fun inject(fragment: Onboarding2Fragment)

    fun inject(fragment: Onboarding3Fragment)

    fun inject(fragment: MainstreamOnboarding1Fragment)

    fun inject(fragment: MainstreamOnboarding2Fragment)

    fun inject(fragment: MainstreamOnboarding3Fragment)

    fun inject(fragment: MainstreamOnboarding4Fragment)

    fun inject(fragment: VpnOnboardingFragment1)

    fun inject(fragment: VpnOnboardingFragment2)

    fun inject(fragment: VdOnboarding1Fragment)

    fun inject(fragment: VdOnboarding2Fragment)

    fun inject(fragment: VdOnboarding3Fragment)

    fun inject(fragment: VdOnboarding4Fragment)

    fun inject(fragment: HistoryFragment)

    fun inject(fragment: HomeSearchFragment)

    fun inject(fragment: BookmarkFragment)

    fun inject(fragment: DownloadFragment)

    fun inject(fragment: FileUtilsFragment)

    fun inject(fragment: AppStopFragment)

    fun inject(fragment: DangerousAppsFragment)

    fun inject(fragment: RecommendedSitesFragment)

    fun inject(fragment: QuickActionFragment)

    /**
     * Dialogs are injected through the same members-injection path as fragments.
     */
    fun inject(dialog: PrivacyDialog)
}
