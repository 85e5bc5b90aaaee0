package com.sysazo.browser

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adapty.Adapty
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.browser.di.AppComponent
import com.sysazo.browser.browser.di.DaggerAppComponent
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyAdapter
import com.sysazo.browser.database.bookmark.BookmarkExporter
import com.sysazo.browser.database.bookmark.BookmarkRepository
import com.sysazo.browser.device.BuildInfo
import com.sysazo.browser.device.BuildType
import com.sysazo.browser.listvideo.repositories.UserRepository
import com.sysazo.browser.listvideo.repositories.VideoRepository
import com.sysazo.browser.listvideo.repositories.network.user.UserRepositoryImpl
import com.sysazo.browser.listvideo.repositories.network.videos.VideoRepositoryImpl
import com.sysazo.browser.log.Logger
import com.sysazo.browser.paywall.PaywallManager
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.preference.VideoLstPreferences
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ProxyUtils
import com.sysazo.browser.utils.UserXAdapter
import com.squareup.picasso.Picasso
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.push.AppMetricaPush
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import pro.userx.UserX

/**
 * Application entry point. onCreate runs in every process of the app, so main-process-only setup
 * is guarded by isMainProcess().
 */
@Suppress("unused")
class BrowserApp: Application() {

    /**
     * All flags and strings below share one preferences file. Getters return false or "" when the
     * key was never written.
     */
    companion object {
        const val SP_SECUREX_BROWSER = "sp_securex_browser"
        const val SP_SECUREX_CURRENT_DESTINATION = "sp_securex_current_destination"

        const val SP_AD_TYPE = "ad_type"
        const val SP_AD_IMP = "ad_imp"
        const val SP_UTM_SOURCE = "utm_source"

        private const val SP_IS_VALID_UTM_SOURCE = "is_valid_utm_source"
        private const val SP_IS_VALID_MAINSTREAM_SOURCE = "is_valid_mainstream_source"
        private const val SP_IS_VALID_GCLID = "is_valid_gclid"
        private const val SP_IS_VALID_FB_FLOW = "is_valid_fb_flow"

        const val USER_X_API_KEY = "YOUR_USERX_API_KEY"

        private const val TAG = "BrowserApp"

        /**
         * Stays null until onCreate runs.
         */
        var instance: BrowserApp? = null
            private set

        fun setValidFBFlow(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putBoolean(SP_IS_VALID_FB_FLOW, isValid)
                .apply()
        }

        fun setValidGclid(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putBoolean(SP_IS_VALID_GCLID, isValid)
                .apply()
        }

        fun setValidUtmSource(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putBoolean(SP_IS_VALID_UTM_SOURCE, isValid)
                .apply()
        }

        fun setValidMainstreamSource(context: Context, isValid: Boolean) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putBoolean(SP_IS_VALID_MAINSTREAM_SOURCE, isValid)
                .apply()
        }

        fun saveUtmSource(context: Context, utmSource: String) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putString(SP_UTM_SOURCE, utmSource)
                .apply()
        }

        fun getUtmSource(context: Context): String {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getString(SP_UTM_SOURCE, "") ?: ""
        }

        fun isValidUtmSource(context: Context): Boolean {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getBoolean(SP_IS_VALID_UTM_SOURCE, false)
        }

        fun isValidMainstreamSource(context: Context): Boolean {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getBoolean(SP_IS_VALID_MAINSTREAM_SOURCE, false)
        }

        fun isValidGclid(context: Context): Boolean {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getBoolean(SP_IS_VALID_GCLID, false)
        }

        fun isValidFBFlow(context: Context): Boolean {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getBoolean(SP_IS_VALID_FB_FLOW, false)
        }

        fun saveAdImp(context: Context, adImp: String) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putString(SP_AD_IMP, adImp)
                .apply()
        }

        fun saveAdType(context: Context, adType: String) {
            context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .edit()
                .putString(SP_AD_TYPE, adType)
                .apply()
        }

        fun getAdType(context: Context): String {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getString(SP_AD_TYPE, "") ?: ""
        }

        fun getCurrentDestination(context: Context): String {
            return context.getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
                .getString(SP_SECUREX_CURRENT_DESTINATION, "") ?: ""
        }
    }

    /**
     * The Dagger graph, built in every process of the app.
     */
    lateinit var applicationComponent: AppComponent

    private var onCreateStartTime = 0L
    val videoLstPreferences by lazy { VideoLstPreferences(this) }

    val androidId by lazy {
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    }

    val videoRepository: VideoRepository by lazy {
         VideoRepositoryImpl(videoLstPreferences, applicationContext)
    }

    val userRepository: UserRepository by lazy {
        // Forces androidId to load on first access.
        UserRepositoryImpl(videoLstPreferences, androidId)
    }

    @Inject
    lateinit var paywallManager: PaywallManager

    @Inject
    internal lateinit var proxyAdapter: ProxyAdapter

    @Inject
    internal lateinit var proxyUtils: ProxyUtils

    @Inject
    internal lateinit var bookmarkModel: BookmarkRepository

    @Inject
    internal lateinit var databaseScheduler: Scheduler

    @Inject
    internal lateinit var buildInfo: BuildInfo

    @Inject
    internal lateinit var logger: Logger

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Starts true and is then kept current by the process lifecycle observer.
     */
    var isAppInForeground = true

    override fun onCreate() {
        super.onCreate()

        instance = this

        onCreateStartTime = System.currentTimeMillis()

        // onStart fires when the first activity starts and onStop after the last one stops. The
        // flag is set before updateCurrentDestination() because that method reads it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground = true
                updateCurrentDestination()

                AnalyticUtils.tryUpdateAppSessionId(this@BrowserApp)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground = false
                updateCurrentDestination()

                AnalyticUtils.updateAppLastTime(this@BrowserApp)
            }
        })

        // From API 28, a WebView data directory can serve only one process. Secondary processes
        // need their own suffix, and it must be set before any WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getProcessName() == packageName + ":incognito") {
                WebView.setDataDirectorySuffix("incognito")
            } else {
                val processName = getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        // Chains onto the previous handler. With none set, the process exits with status 2.
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (oldHandler == null) {
                System.exit(2)
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            } else {
                oldHandler.uncaughtException(thread, throwable)
            }
        }

        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught handler
        // and crashes. Here they are dropped.
        RxJavaPlugins.setErrorHandler {
            // Ignore Rx unhandled exception
        }

        FirebaseApp.initializeApp(this)

        AppMetrica.activate(applicationContext, AppMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build())
        AppMetrica.enableActivityAutoTracking(this)

        // The incognito window's process needs the graph too; the rest is the main process's.
        applicationComponent = DaggerAppComponent.builder()
            .application(this)
            .buildInfo(createBuildInfo())
            .build()

        if (isMainProcess()) {
            AppMetricaPush.activate(applicationContext)
            Adapty.activate(applicationContext, "YOUR_ADAPTY_PUBLIC_SDK_KEY")

            // Injection must come before anything below that uses injected fields.
            Injector.getInjector(this).inject(this)

            // Needs userPreferences and bookmarkModel, so it runs after injection.
            initDefaultBookmarkList()

            if (buildInfo.buildType === BuildType.DEBUG) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            registerActivityLifecycleCallbacks(proxyAdapter)

            // Clears any stored proxy state before applying the current settings.
            proxyUtils.resetProxySettings()
            proxyUtils.updateProxySettings(applicationContext)

            setAppStartCount()
            Picasso.setSingletonInstance(Picasso.Builder(applicationContext).loggingEnabled(true).build())

            // If the last fetch succeeded, UserX starts at once. Otherwise it starts once the
            // fetch completes, whether the fetch succeeded or failed.
            FirebaseRemoteConfig.getInstance().also { fireConfig->
                if(fireConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                    initUserX()
                }else {
                    fireConfig.fetchAndActivate().addOnCompleteListener {
                        initUserX()
                    }
                }
            }
        }
    }

    private fun initUserX() {
        // UserX is initialized only below API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            AnalyticUtils.sendEvent("Try init UserX application")
            UserXAdapter.initialize(this) {
                UserX.init(USER_X_API_KEY)
            }
        }
    }

    /**
     * Returns false when the process name cannot be found.
     */
    private fun isMainProcess(): Boolean {
        return packageName == getMyProcessName()
    }

    /**
     * Returns null if the running-process list is null or has no entry for this pid.
     */
    private fun getMyProcessName(): String? {
        val myPid = android.os.Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses
        if (processes != null) {
            for (process in processes) {
                if (process.pid == myPid) {
                    return process.processName
                }
            }
        }
        return null
    }

    /**
     * Sends app_hide only when going to the background. Coming to the foreground sends nothing.
     */
    private fun updateCurrentDestination() {
        val currentDestination = getSharedPreferences(SP_SECUREX_BROWSER, MODE_PRIVATE)
            .getString(SP_SECUREX_CURRENT_DESTINATION, "")

        if(!isAppInForeground) {
            AnalyticUtils.sendEvent("app_hide",
                true,
                mutableMapOf("placement" to currentDestination.toString())
            )
        }

    }

    /**
     * Counts a start only if at least one whole minute has passed since the last counted one. For
     * example, last=1000 and now=1000 is not counted, while now=1001 is counted and stored.
     * Minutes since the epoch fit in Int, so toInt() keeps the value.
     */
    private fun setAppStartCount() {
        val lastCreateTime = userPreferences.lastTimeStartedMinutes
        val currentCreateTime = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        val diffTime = currentCreateTime - lastCreateTime
        if (diffTime >= 1) {
            userPreferences.lastTimeStartedMinutes = currentCreateTime.toInt()
            var appOnCreateCount = userPreferences.appOnCreateCount
            appOnCreateCount++
            userPreferences.appOnCreateCount = appOnCreateCount
        }
    }

    /**
     * Runs until the flag is set. Bookmarks are imported only when the repository is empty. If it
     * already holds bookmarks, the flag stays unset and the count is checked again on the next
     * start.
     */
    private fun initDefaultBookmarkList() {
        if (userPreferences.defaultBookmarkInitialized) {
            return
        }

        val repository = bookmarkModel

        Single.fromCallable { repository.count() }
            .filter { it == 0L }
            .flatMapCompletable {
                val bookmarks = BookmarkExporter.importBookmarksFromAssets(this@BrowserApp)
                userPreferences.defaultBookmarkInitialized = true

                bookmarkModel.addBookmarkList(bookmarks)
            }
            .subscribeOn(databaseScheduler)
            .subscribe()
    }

    /**
     * Always reports RELEASE.
     */
    private fun createBuildInfo(): BuildInfo =
        BuildInfo(BuildType.RELEASE)
}
