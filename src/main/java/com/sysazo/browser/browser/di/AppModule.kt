/*
 * Provides the app-wide bindings that have no @Inject constructor: Android services derived from
 * the Application, interface-to-implementation mappings for the history and download stores,
 * schedulers and a few singletons. Unscoped providers run on every injection, so each request gets
 * a new object; @Singleton ones keep one per component.
 */
package com.sysazo.browser.browser.di

import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.view.inputmethod.InputMethodManager
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.database.downloads.DownloadsDatabase
import com.sysazo.browser.database.downloads.DownloadsRepository
import com.sysazo.browser.database.history.HistoryDatabase
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.home.GoggleTrendQueriesFetcher
import com.sysazo.browser.log.Logger
import com.sysazo.browser.log.NoOpLogger
import com.sysazo.browser.paywall.PaywallManager
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Hands out the application context, so injected Context values do not hold an activity.
     */
    @Provides
    fun provideContext(application: Application): Context = application.applicationContext

    @Provides
    fun provideAssetManager(application: Application): AssetManager = application.assets

    @Provides
    fun provideInputMethodManager(application: Application): InputMethodManager =
        application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Exposes HistoryDatabase under its HistoryRepository type; consumers asking for the
     * repository get the database instance Dagger builds.
     */
    @Provides
    fun provideHistoryRepository(historyDatabase: HistoryDatabase): HistoryRepository = historyDatabase

    @Provides
    fun provideDownloadsRepository(downloadsDatabase: DownloadsDatabase): DownloadsRepository = downloadsDatabase

    @Provides
    fun provideLogger(): Logger = NoOpLogger()

    /**
     * The scheduler for database work; the unqualified one.
     */
    @Provides
    @Singleton
    fun provideDatabaseScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Named(MAIN_SCHEDULER)
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @Singleton
    fun provideAdBlockManager(application: Application): AdBlockManager = AdBlockManager(application)

    @Provides
    @Singleton
    fun provideGoggleTrendQueriesFetcher(context: Context): GoggleTrendQueriesFetcher =
        GoggleTrendQueriesFetcher(context)

    @Provides
    @Singleton
    fun providePaywallManager(): PaywallManager = PaywallManager()

    /**
     * Unscoped, so each injection creates a new ProxyFetcher with its own HTTP client.
     */
    @Provides
    fun provideProxyFetcher(application: Application): ProxyFetcher = ProxyFetcher(application)

    companion object {
        const val MAIN_SCHEDULER = "mainScheduler"
    }
}
