/*
 * Registers each screen view model in a map keyed by its class, which Dagger hands to
 * ViewModelFactory as providers. ViewModelFactory.create looks the requested class up there and
 * throws IllegalArgumentException for a class with no entry, so a new view model needs an entry
 * here and an @Inject constructor.
 */
package com.sysazo.browser.browser.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sysazo.browser.browser.cleanup.appstop.AppStopViewModel
import com.sysazo.browser.browser.cleanup.battery.BatteryStatusViewModel
import com.sysazo.browser.browser.cleanup.dangerousapps.DangerousAppsViewModel
import com.sysazo.browser.bookmark.fragment.BookmarkViewModel
import com.sysazo.browser.browser.tab.TabsViewModel
import com.sysazo.browser.download.DownloadViewModel
import com.sysazo.browser.home.homeVPN.HomeViewModelVpn
import com.sysazo.browser.home.quickAction.QuickActionViewModel
import com.sysazo.browser.onboarding.mainstreamonboarding.MainstreamOnboarding2ViewModel
import com.sysazo.browser.search.fragment.HomeSearchViewModel
import dagger.Binds
import dagger.Module
import com.sysazo.browser.recommendedesites.RecommendedSitesViewModel
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The view models that screens get from [ViewModelFactory]: one @Binds @IntoMap @ViewModelKey
 * entry each.
 */
@Module
abstract class ViewModelModule {

    /**
     * Any ViewModelProvider.Factory injected from the graph is this ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * No binding is scoped, so each factory call builds a fresh view model; keeping one per screen
     * is left to ViewModelProvider's store.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TabsViewModel::class)
    abstract fun bindTabsViewModel(viewModel: TabsViewModel): ViewModel

    /**
     * Declares the map as a multibinding so the graph still compiles with an empty map; Dagger
     * derives the Provider-valued form the factory takes from the same entries.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    /**
     * Keys must be unique: two entries with the same class make Dagger fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeSearchViewModel::class)
    abstract fun bindHomeSearchViewModel(viewModel: HomeSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickActionViewModel::class)
    abstract fun bindQuickActionViewModel(viewModel: QuickActionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModelVpn::class)
    abstract fun bindHomeViewModelVpn(viewModel: HomeViewModelVpn): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainstreamOnboarding2ViewModel::class)
    abstract fun bindMainstreamOnboarding2ViewModel(viewModel: MainstreamOnboarding2ViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppStopViewModel::class)
    abstract fun bindAppStopViewModel(viewModel: AppStopViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BatteryStatusViewModel::class)
    abstract fun bindBatteryStatusViewModel(viewModel: BatteryStatusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DangerousAppsViewModel::class)
    abstract fun bindDangerousAppsViewModel(viewModel: DangerousAppsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookmarkViewModel::class)
    abstract fun bindBookmarkViewModel(viewModel: BookmarkViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DownloadViewModel::class)
    abstract fun bindDownloadViewModel(viewModel: DownloadViewModel): ViewModel

    /**
     * The key is the requested class exactly, so asking the factory for a subclass or superclass
     * of a registered model throws.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RecommendedSitesViewModel::class)
    abstract fun bindRecommendedSitesViewModel(viewModel: RecommendedSitesViewModel): ViewModel
}
