/*
 * Runs one browser window that switches between a tab's WebView in content_frame and the app's
 * screens in nav_host_fragment, with isBrowsing recording which of the two is shown. Tabs live in
 * the presenter's model. WebViews built by createWebView share this window's pageUrls, sslState
 * and binding, intercept requests for ad blocking and the manual proxy, and on each finished page
 * update the tab, history, the session dialogs and the video-site counter. Ad, shortcut and dialog
 * view models report through state flows collected in onCreate, and most handled states are reset.
 * onCreate must inject before it builds the binding and presenter that later calls use.
 */
package com.sysazo.browser.browser

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DestinationPlaces
import com.sysazo.browser.ModalBottomSheet
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.adblock.BloomFilterAdBlocker
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.bookmark.fragment.BookmarkItem
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.browser.tab.TabModel
import com.sysazo.browser.browser.tab.TabsRepository
import com.sysazo.browser.browser.tab.TabsRepositoryController
import com.sysazo.browser.browser.tab.WebViewNetworkHandler
import com.sysazo.browser.browser.proxy.ProxyChoice
import com.sysazo.browser.database.Bookmark
import com.sysazo.browser.database.bookmark.BookmarkRepository
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.BrowserActivityBinding
import com.sysazo.browser.dialog.AdBlockDialog
import com.sysazo.browser.download.DownloadHandler
import com.sysazo.browser.dialog.DialogsViewModel
import com.sysazo.browser.dialog.RewardedInterAdDialog
import com.sysazo.browser.dialog.browserexit.BrowserExitDialog
import com.sysazo.browser.dialog.clearprivacy.ClearPrivacyDialog
import com.sysazo.browser.dialog.privacy.PrivacyDialog
import com.sysazo.browser.dialog.videopause.VideoPauseDialog
import com.sysazo.browser.databinding.DialogEditTextBinding
import com.sysazo.browser.history.HistoryItem
import com.sysazo.browser.home.HomeViewBitmapListener
import com.sysazo.browser.home.news.NewsModel
import com.sysazo.browser.log.Logger
import com.sysazo.browser.paywall.VIEWPAGER_TYPE_BUNDLE
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.preference.userAgent
import com.sysazo.browser.search.SearchEngineProvider
import com.sysazo.browser.settings.activity.SettingsActivity
import com.sysazo.browser.ssl.SslCertificateInfo
import com.sysazo.browser.ssl.SslState
import com.sysazo.browser.ssl.showSslDialog
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.IntentHelper
import com.sysazo.browser.utils.IntentUtils
import com.sysazo.browser.utils.ProxyUtils
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The browser window: the search bar, the tabs' WebViews in content_frame and, in
 * nav_host_fragment, the app's screens (home first). Its subclasses give the window its kind.
 */
abstract class BrowserActivity : AppCompatActivity(), BrowserRouter, TabsRepositoryController,
    HomeViewBitmapListener, BrowserContract.Navigator, RewardedInterAdDialog.AdDialogInteractionListener {

    @Inject
    lateinit var logger: Logger

    @Inject
    internal lateinit var userPreferences: UserPreferences

    @Inject
    internal lateinit var historyRepository: HistoryRepository

    @Inject
    internal lateinit var searchEngineProvider: SearchEngineProvider

    @Inject
    internal lateinit var databaseScheduler: Scheduler

    @Inject
    internal lateinit var bookmarkRepository: BookmarkRepository

    /**
     * The concrete Bloom filter class is injected, not the AdBlocker interface;
     * shouldInterceptRequest calls it on WebView request threads, so its first call can block such
     * a thread while the host list loads.
     */
    @Inject
    internal lateinit var adBlocker: BloomFilterAdBlocker

    @Inject
    internal lateinit var adBlockManager: AdBlockManager

    @Inject
    internal lateinit var proxyUtils: ProxyUtils

    @Inject
    internal lateinit var downloadHandler: DownloadHandler

    /**
     * Built on first use, usually on a request thread when the first request goes through the
     * proxy; Kotlin's lazy is synchronized by default, so concurrent requests still build one
     * handler.
     */
    private val webViewNetworkHandler by lazy { WebViewNetworkHandler(userPreferences, cacheDir) }

    /**
     * The page each WebView shows, kept for the request thread, which may not ask the WebView.
     */
    private val pageUrls = ConcurrentHashMap<WebView, String>()

    /**
     * One value for all WebViews: each page start resets it to None, an SSL error sets Invalid,
     * and onPageFinished may set Valid, so the last page to start or fail in any tab decides it.
     */
    private var sslState: SslState = SslState.None

    /**
     * Set in onCreate right after injection; every view reference goes through it.
     */
    lateinit var binding: BrowserActivityBinding

    /**
     * Created in onCreate with this window and the preferences; its model holds the tabs and the
     * selected one, and repository hands that model out.
     */
    lateinit var presenter: BrowserPresenter

    override val repository: TabsRepository
        get() = presenter.model

    /**
     * Replaced by homeViewBitmapUpdated; null until the first update.
     */
    override var homeViewBitmap: Bitmap? = null

    /**
     * Looked up on every read, so it must not be read before setContentView; the cast throws if
     * nav_host_fragment is missing or is not a NavHostFragment.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * True while a page, not one of the app's screens, is shown.
     */
    private var isBrowsing = false

    /**
     * These view models are scoped to the activity, created on first access and kept across
     * configuration changes; their state flows are collected from onCreate.
     */
    private val shortcutsViewModel: BrowserActivityShortcutsVM by viewModels()

    private val dialogsViewModel: DialogsViewModel by viewModels()

    /**
     * The proxy screen starts its timer; the window shows the ad dialog when it ends.
     */
    private val rewardedInterVM: RewardedInterstitialVM by viewModels()

    /**
     * Counts down before the interstitial on the video site.
     */
    private val adTimeoutViewModel: BrowserActivityViewModel by viewModels()

    /**
     * The host of the partner (video) site last opened, and the pages opened on it since its last
     * interstitial.
     */
    private var videoSiteHost: String? = null
    /**
     * Reset to 0 each time it reaches the remote event count; a new partner host does not reset
     * it, so pages counted on an earlier video site carry over.
     */
    private var videoSitePages = 0L

    /**
     * Set when the window left the video site's page paused; the pause dialog shows on return.
     */
    private var videoPaused = false

    /**
     * Drawable resource for the toolbar's navigation icon, which leads home.
     */
    abstract fun homeIcon(): Int

    /**
     * Menu resource inflated into the toolbar; whichever item is tapped, the main menu opens.
     */
    abstract fun menu(): Int

    /**
     * When true, onPageFinished writes no history entry.
     */
    abstract fun isIncognito(): Boolean

    /**
     * A theme the window uses instead of the manifest's; null keeps that one.
     */
    open fun provideThemeOverride(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that everything inflated afterwards uses it.
        provideThemeOverride()?.let(::setTheme)
        super.onCreate(savedInstanceState)
        // Injection must come before the binding and the presenter, which takes userPreferences.
        Injector.getInjector(this).inject(this)
        binding = BrowserActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter exists before any listener below can fire, since those listeners reach the
        // tabs through it.
        presenter = BrowserPresenter(this, userPreferences)

        binding.toolbar.setNavigationIcon(homeIcon())
        binding.toolbar.setNavigationOnClickListener { navigateToHome() }
        binding.toolbar.inflateMenu(menu())
        // Returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener { openMainMenu(); true }
        // The listener always returns false, so the bottom bar never marks the tapped item as
        // selected; each tap only runs its action.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> navigateToHome()
                R.id.navigation_search -> navigateToSearch()
                R.id.navigation_tabs -> navigate(R.id.tabsFragment)
                R.id.navigation_menu -> openMainMenu()
            }
            false
        }
        // Empty queries are dropped; everything else goes through browserSearch, which decides
        // between an address and a search.
        binding.search.onSearchListener = { query -> if (query.isNotEmpty()) browserSearch(query) }
        binding.adCountSite.setOnClickListener { showAdBlockDialog() }
        // Opens only when the selected tab's WebView has a certificate, and shows it together with
        // the shared sslState.
        binding.searchSslStatus.setOnClickListener {
            presenter.model.selectedTab?.webView?.certificate?.let { showSslDialog(SslCertificateInfo(it, sslState)) }
        }
        // findNext(true) steps forward through the matches of findAllAsync, false steps back.
        binding.findNext.setOnClickListener { presenter.model.selectedTab?.webView?.findNext(true) }
        binding.findPrevious.setOnClickListener { presenter.model.selectedTab?.webView?.findNext(false) }
        // Clears the highlights before hiding the bar, so no marks stay on the page.
        binding.findQuit.setOnClickListener {
            presenter.model.selectedTab?.webView?.clearMatches()
            binding.findBar.visibility = View.GONE
        }
        binding.searchRefresh.setOnClickListener { presenter.model.selectedTab?.webView?.reload() }
        // The reload only starts here, yet the spinner is hidden at once; loading progress shows
        // in progressView instead.
        binding.swipeRefresh.setOnRefreshListener {
            presenter.model.selectedTab?.webView?.reload()
            binding.swipeRefresh.isRefreshing = false
        }
        // Tied to this activity's lifecycle, so the callback takes effect only while the window is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        })
        // While a page is shown, the destination is passed as null, so saveCurrentDestination
        // stores the browsing marker instead of the screen hidden under the page.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            saveCurrentDestination(destination = destination.takeUnless { isBrowsing })
        }
        // flowWithLifecycle collects only while the window is started and begins again on each
        // restart.
        shortcutsViewModel.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state is BrowserActivityShortcutsVM.State.ShowPinShortcutsDlg) {
                    // The state is reset before the dialog shows, so a restarted collection does
                    // not offer the shortcut a second time.
                    shortcutsViewModel.resetState()
                    AlertDialog.Builder(this)
                        .setMessage(R.string.pin_shortcut_offer)
                        .setPositiveButton(R.string.action_ok) { _, _ -> createPinShortcut() }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
            .launchIn(lifecycleScope)
        dialogsViewModel.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state is DialogsViewModel.State.ShowBottomMenu) {
                    // Reset first for the same reason; ShowBottomMenu brings back the bar that
                    // showDialogWithoutBottomBar hid.
                    dialogsViewModel.resetState()
                    showBottomMenu()
                }
            }
            .launchIn(lifecycleScope)
        // Each collector is started once per activity instance, here.
        collectRewardedInterstitial()
        collectVideoSiteAdTimeout()
    }

    /**
     * Private mode's cookie setting applies to every page from now on.
     */
    override fun onResume() {
        super.onResume()
        CookieManager.getInstance().setAcceptCookie(!userPreferences.cookiesEnabled)
        // Runs on every resume, but shows the dialog only after onStop has paused the video page.
        showVideoPauseDialog()
    }

    /**
     * Leaving the app on the video site pauses its page, where remote config asks for the pause
     * dialog.
     */
    override fun onStop() {
        super.onStop()
        // With no selected tab, nothing is paused.
        val webView = presenter.model.selectedTab?.webView ?: return
        if (AppConfigUtils.getPauseDialogEnabled(this) && isOnVideoSite(webView)) {
            // Only this WebView is paused; resumeWebView later resumes whichever tab is selected
            // then.
            webView.onPause()
            videoPaused = true
        }
    }

    private fun showVideoPauseDialog() {
        if (!videoPaused) return
        // Cleared before showing, so the next resume shows nothing unless onStop pauses the page
        // again.
        videoPaused = false
        VideoPauseDialog().show(supportFragmentManager, VideoPauseDialog::class.java.simpleName)
    }

    /**
     * Compares hosts only, so a subdomain of the video site does not count; with videoSiteHost
     * null, no page counts, and a WebView without a URL parses to an empty URI whose host is null.
     */
    private fun isOnVideoSite(webView: WebView) = videoSiteHost != null && Uri.parse(webView.url ?: "").host == videoSiteHost

    /**
     * The intent is handled once the in-browser splash has gone on to home.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        // onPostCreate runs after onCreate and onStart, so the launch intent is handled once the
        // views and the presenter exist; later intents arrive through onNewIntent.
        super.onPostCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this intent from now on, in place of the launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Opens the page that the launcher, the splash or a notification hands on: the intent's data,
     * the URL in its "data" extra or the "site_url" of ACTION_PERSIST_EX_URL; and the tool or
     * screen that a notification's action names. The action stays for the home screens to read.
     */
    private fun handleIntent(intent: Intent?) {
        // The first match wins: the data URI if it starts with "http", which also admits https,
        // then the "data" extra, then "site_url", each extra only when URLUtil calls it an http or
        // https URL; "example.com" without a scheme is skipped.
        val url = intent?.dataString?.takeIf { it.startsWith("http") }
            ?: intent?.getStringExtra(EXTRA_DATA)?.takeIf { URLUtil.isNetworkUrl(it) }
            ?: intent?.getStringExtra("site_url")?.takeIf { URLUtil.isNetworkUrl(it) }
        // The page opens before the action is read; an action that navigates calls
        // showBrowsing(false), so its screen covers the freshly opened page.
        url?.let { navigateToUrl(it) }
        when (intent?.action) {
            IntentHelper.ACTION_SEARCH -> navigateToSearch()
            IntentHelper.ACTION_PROXY -> navigateToProxy()
            IntentHelper.ACTION_RUNNING_APPS -> navigate(R.id.runningAppsDlg)
            IntentHelper.ACTION_BATTERY_STATUS -> navigate(R.id.batteryStatusDlg)
            IntentHelper.ACTION_CLEAR -> navigateToCleanerFlow()
            IntentHelper.ACTION_INTERNET_INFO -> navigate(R.id.internetUsageFragment)
            // Settings goes through the bottom-sheet handler, which starts SettingsActivity.
            IntentHelper.ACTION_SETTINGS -> bottomSheetMenuClicked(MenuSelection.SETTINGS)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(): WebView = WebView(this).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = userPreferences.userAgent(application)
        // Downloads leave the page: the URL, Content-Disposition and MIME type go to
        // DownloadHandler, and the user agent and length are dropped.
        setDownloadListener { url, _, contentDisposition, mimeType, _ -> downloadHandler.download(url, contentDisposition, mimeType) }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Recorded on the main thread so that shouldInterceptRequest can read it on its
                // own thread; the concurrent map allows both at once.
                pageUrls[view] = url
                sslState = SslState.None
                // Background tabs load without touching the search bar.
                if (view == presenter.model.selectedTab?.webView) showAddress(url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                sslState = SslState.Invalid(error)
                // cancel() stops the load, so a page with a certificate error never proceeds;
                // sslState keeps the error for the SSL dialog.
                handler.cancel()
            }

            /**
             * Requests to hosts of the black list are answered empty and counted; with a proxy
             * chosen the others go through it.
             */
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // Runs on a WebView background thread, not the main one, which is why the UI is
                // only touched through runOnUiThread.
                val url = request.url.toString()
                // For a request made before onPageStarted has recorded the page, the request's own
                // URL serves as the page for the white-list check.
                val pageUrl = pageUrls[view] ?: url
                // The checks run cheapest first: the preference, then the page's white list, then
                // the Bloom filter and the host database.
                if (userPreferences.adBlockEnabled && !adBlockManager.isWhiteDomain(pageUrl, url) && adBlocker.isAd(url)) {
                    adBlockManager.blockedNewUrl(url)
                    runOnUiThread { showBlockedCount() }
                    // An empty body answers the request, so the WebView never fetches the blocked
                    // resource.
                    return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
                }
                if (userPreferences.proxyChoice == ProxyChoice.MANUAL) {
                    // Any exception from the proxied fetch gives the same empty response; the
                    // resource is then blank and is not loaded directly.
                    return runCatching { webViewNetworkHandler.handleRequest(request) }
                        .getOrElse { WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0))) }
                }
                // null lets the WebView load the request itself.
                return null
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Pages finishing in background tabs change nothing here, not even history.
                val tab = presenter.model.selectedTab ?: return
                if (view != tab.webView) return
                // The URL serves as the title when the page has none.
                tab.title = view.title ?: url
                // Valid is set only when no error has come since onPageStarted, the URL is https
                // and a certificate is present; an http page keeps None and the status icon stays
                // hidden.
                if (sslState == SslState.None && url.startsWith("https") && view.certificate != null) sslState = SslState.Valid
                binding.searchSslStatus.visibility = if (sslState == SslState.None) View.GONE else View.VISIBLE
                presenter.model.update()
                // Called on every finished page of the selected tab; the session flags inside
                // limit what actually shows.
                showPrivacyDialogOnce()
                countVideoSitePage(view)
                // trySend does not suspend; if the channel cannot take the intent, it is dropped.
                shortcutsViewModel.intentChannel.trySend(BrowserActivityShortcutsVM.Intent.CanShowPinShortcutsDlg(url))
                // The entry is written only outside incognito and depends on the history
                // preference; the write runs on the database scheduler and nothing waits for it.
                if (!isIncognito() && !userPreferences.privacySettingsHistoryEnabled) {
                    historyRepository.visitHistoryEntry(url, tab.title).subscribeOn(databaseScheduler).subscribe()
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress runs from 0 to 100 and is reported by every tab's WebView, not only the
                // selected one.
                binding.progressView.progress = newProgress
            }
        }
    }

    /**
     * Shows the tab's page in content_frame, or home when there is no tab.
     */
    fun showTab(tab: TabModel?) {
        // addView throws for a view that already has a parent, so clearing the frame first lets
        // the same tab be shown again and keeps at most one WebView in it.
        binding.contentFrame.removeAllViews()
        if (tab == null) {
            navigateToHome()
            return
        }
        binding.contentFrame.addView(tab.webView)
        showBrowsing(true)
        showAddress(tab.webView.url ?: "")
    }

    /**
     * Once a session each: the privacy dialog after a page has loaded, the clear-privacy dialog
     * after the next.
     */
    private fun showPrivacyDialogOnce() {
        when {
            !adBlockManager.isShowedPrivacyDialogInSession -> {
                // Each flag is set before the show, so a dialog skipped because the state was
                // saved is not tried again that session.
                adBlockManager.isShowedPrivacyDialogInSession = true
                showDialogWithoutBottomBar(PrivacyDialog())
            }
            !adBlockManager.isShowedPrivacyClearDialogInSession -> {
                adBlockManager.isShowedPrivacyClearDialogInSession = true
                showDialogWithoutBottomBar(ClearPrivacyDialog())
            }
        }
    }

    /**
     * The dialogs bring the bottom bar back through DialogsViewModel when they close.
     */
    private fun showDialogWithoutBottomBar(dialog: DialogFragment) {
        // After onSaveInstanceState a dialog commit would throw IllegalStateException, so the
        // dialog is skipped and the bottom bar stays as it is.
        if (supportFragmentManager.isStateSaved) return
        hideBottomMenu()
        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    /**
     * Back at the first screen asks before leaving; the video variant, where remote config enables
     * the video site, offers the site instead.
     */
    private fun showBrowserExitDialog() =
        showDialogWithoutBottomBar(BrowserExitDialog.newInstance(if (AppConfigUtils.getFlagEnabledSite()) 1 else 0))

    /**
     * Every play_video_inter_event_count pages opened on the video site count down
     * play_video_inter_period seconds to its interstitial.
     */
    private fun countVideoSitePage(webView: WebView) {
        if (!AppConfigUtils.getPlayVideoInterEnabled() || !isOnVideoSite(webView)) return
        // The page counts before the comparison: with an event count of 3, pages one and two
        // return here, and the third resets the counter and starts the timer; a count of 1 or less
        // starts it on every page.
        if (++videoSitePages < AppConfigUtils.getPlayVideoInterEventCount()) return
        videoSitePages = 0
        // The period is in seconds; 30 becomes 30000 ms for the timer.
        adTimeoutViewModel.intentChannel.trySend(
            BrowserActivityViewModel.Intent.StartTimeoutTimer(AppConfigUtils.getPlayVideoInterPeriod() * 1000L))
    }

    private fun collectVideoSiteAdTimeout() {
        adTimeoutViewModel.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is BrowserActivityViewModel.State.Progress -> {
                        // Each tick puts the view model's countdown text in the label and keeps it
                        // visible.
                        binding.tvAdsCount.text = state.progress
                        binding.rlAdsLabel.visibility = View.VISIBLE
                    }
                    BrowserActivityViewModel.State.WaitIsComplete -> {
                        // Reset before the ad shows, so a collection restarted after the window
                        // returns does not show the ad twice.
                        adTimeoutViewModel.resetState()
                        binding.rlAdsLabel.visibility = View.GONE
                        showVideoSiteInterstitial()
                    }
                    BrowserActivityViewModel.State.Idle -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Shows the preloaded interstitial over the video site; without one it preloads the next.
     */
    private fun showVideoSiteInterstitial() {
        // Without a loaded ad, nothing shows for this countdown; the preload only readies one for
        // the next.
        val ad = AdsWrapper.getInterstitialAd()
            ?: return AdsWrapper.preloadInterstitial(this, AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER)
        // The remote-config check comes after the null check, so a missing ad is still preloaded
        // when interstitials are not allowed.
        if (!AppConfigUtils.canShowInter(this)) return
        // The ad goes into a mutable Ref holder that the callback receives, with the ad unit id
        // and the ad type.
        ad.fullScreenContentCallback = InterstitialAdCallback(AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER, this,
            Ref.ObjectRef<InterstitialAd?>().apply { element = ad }, AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL)
        // The impression event is sent just before show, tagged with the video-site placement.
        AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "site_play_video"))
        ad.show(this)
    }

    /**
     * When the proxy's timer ends, the ad dialog for the proxy in use; after "another proxy", the
     * dialog for the proxy that the view model found, now in use. Without one the proxy stays.
     */
    private fun collectRewardedInterstitial() {
        rewardedInterVM.state.flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    // The dialog names the proxy country from the preferences and passes no proxy
                    // name.
                    RewardedInterstitialVM.State.ShowRewardedInterstitial ->
                        showRewardedInterAdDialog(RewardedInterAdDialog.newInstance(0, "", userPreferences.proxyCountry))
                    is RewardedInterstitialVM.State.ProxyOk -> {
                        // The new proxy is saved and applied first, so checkProxy and the dialog
                        // both show the new country.
                        proxyUtils.setProxySettings(state.proxy)
                        proxyUtils.updateProxySettings(this)
                        checkProxy()
                        showRewardedInterAdDialog(RewardedInterAdDialog.newInstance(0, "", state.proxy.country, state.proxy.name))
                    }
                    // ProxyBad falls through to resetState with nothing else done, so the proxy in
                    // use stays.
                    RewardedInterstitialVM.State.ProxyBad -> Unit
                    // Idle leaves the flow untouched; every other state is reset after handling.
                    RewardedInterstitialVM.State.Idle -> return@onEach
                }
                rewardedInterVM.resetState()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The ad loads while the dialog counts down.
     */
    private fun showRewardedInterAdDialog(dialog: RewardedInterAdDialog) {
        // Skipped once the state is saved, since showing would throw; the ad is then not preloaded
        // either.
        if (supportFragmentManager.isStateSaved) return
        // Loading starts before the dialog shows, so the ad can arrive during its countdown.
        AdsWrapper.preloadRewardedInterAd(this, AdsWrapper.ID_REWARDED_INTERSTITIAL_ADMOB)
        // This window receives onShowAd, onCancelAd and onChooseAnotherCountry from the dialog.
        dialog.setAdDialogInteractionListener(this)
        dialog.show(supportFragmentManager, RewardedInterAdDialog::class.java.simpleName)
    }

    override fun onShowAd() {
        // Without a loaded ad, the call ends after RewardedInterstitialNullReport(), and no ad is
        // shown.
        val ad = AdsWrapper.getRewardedInterAd() ?: return RewardedInterstitialNullReport()
        ad.fullScreenContentCallback = RewardedVideoCallback(Ref.ObjectRef<RewardedInterstitialAd?>().apply { element = ad },
            this, AdsWrapper.ID_REWARDED_INTERSTITIAL_ADMOB, AdsWrapper.CustomFullScreenContentCallback.AdType.REWARDED_INTERSTITIAL)
        AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "BrowsingScreen"))
        // The reward listener is empty, so earning the reward does nothing here.
        ad.show(this) { }
    }

    /**
     * No ad: the proxy stays as it is.
     */
    override fun onCancelAd() = Unit

    override fun onChooseAnotherCountry() {
        // The answer, whatever state it is, is handled by collectRewardedInterstitial.
        rewardedInterVM.intentChannel.trySend(RewardedInterstitialVM.Intent.GetProxy)
    }

    private fun showBlockedCount() {
        // Runs on the main thread after each blocked request and reads the count after
        // blockedNewUrl has recorded that request.
        binding.adCountSite.text = adBlockManager.getBlockedCount().toString()
        binding.adCountSite.visibility = View.VISIBLE
    }

    /**
     * Shows what was blocked on the page, with the switch that turns ad blocking on and off.
     */
    private fun showAdBlockDialog() {
        // Needs a selected tab with a URL; otherwise the dialog does not open.
        val url = presenter.model.selectedTab?.webView?.url ?: return
        AdBlockDialog.newInstance().apply {
            // The whole URL stands in for a host when it has none; the last argument is the
            // opposite of the ad-block preference.
            setInfoData(adBlockManager.getTotalBlockCount(), Uri.parse(url).host ?: url,
                adBlockManager.getBlockedCount(), !userPreferences.adBlockEnabled)
            setAdDialogInteractionListener(object : AdBlockDialog.DialogInteractionListener {
                override fun onClickSwitch(isChecked: Boolean) {
                    // The presenter toggles only when the switch disagrees with the preference, so
                    // a repeated callback with the same value cannot flip it back.
                    if (userPreferences.adBlockEnabled != isChecked) presenter.onToggleAdBlocking()
                }

                override fun onCancel() = Unit
            })
        }.show(supportFragmentManager, AdBlockDialog::class.java.simpleName)
    }

    /**
     * Asks for the words to find and marks them on the page, with the find bar to step through.
     */
    private fun findInPage() {
        // The WebView is taken when the dialog opens, so the search runs in that tab even if
        // another tab is selected before OK.
        val webView = presenter.model.selectedTab?.webView ?: return
        val dialogBinding = DialogEditTextBinding.inflate(layoutInflater)
        AlertDialog.Builder(this)
            .setTitle(R.string.action_find)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.action_ok) { _, _ ->
                val query = dialogBinding.dialogEditText.text.toString()
                binding.findQuery.text = query
                binding.findBar.visibility = View.VISIBLE
                // findAllAsync highlights every match; the find bar's buttons then step through
                // them with findNext.
                webView.findAllAsync(query)
            }
            .show()
    }

    private fun addBookmark() {
        val tab = presenter.model.selectedTab ?: return
        val url = tab.webView.url ?: return
        // The title falls back to the URL; the callback runs on the database scheduler's thread,
        // hence runOnUiThread, and added is true only for a new row, so an existing bookmark or an
        // error shows no message.
        bookmarkRepository.addBookmarkIfNotExists(Bookmark.Entry(url, tab.title.ifEmpty { url }))
            .subscribeOn(databaseScheduler)
            .subscribe { added, _ ->
                if (added == true) runOnUiThread { showSnackBarMessage(getString(R.string.message_bookmark_added)) }
            }
    }

    private fun showAddress(url: String) {
        binding.search.setText(url)
    }

    private fun showBrowsing(browsing: Boolean) {
        // isBrowsing decides how back behaves, the main menu's IS_BROWSING argument and the stored
        // destination.
        isBrowsing = browsing
        binding.contentFrame.visibility = if (browsing) View.VISIBLE else View.GONE
        binding.navHostFragment.visibility = if (browsing) View.GONE else View.VISIBLE
        // Only entering the page stores a destination here; leaving stores one through the
        // destination listener when the next screen appears.
        if (browsing) saveCurrentDestination(DestinationPlaces.BROWSING)
    }

    /**
     * Typed words go to the search engine, an address is opened as it is.
     */
    override fun browserSearch(query: String, noNeedNextAd: Int) {
        // Surrounding spaces are trimmed first, so " a.b " is read as an address.
        val text = query.trim()
        val url = when {
            text.contains("://") -> text
            !text.contains(' ') && text.contains('.') -> "https://$text"
            else -> searchEngineProvider.searchUrl(text)
        }
        navigateToUrl(url)
    }

    override fun navigateToUrl(url: String, isPartnerUrl: Boolean) {
        // Only partner URLs set the video site; other URLs leave videoSiteHost as it was.
        if (isPartnerUrl) videoSiteHost = Uri.parse(url).host
        // Reuses the selected tab and creates one only when none is selected.
        val tab = presenter.model.selectedTab ?: presenter.newTab(null)
        presenter.selectTab(tab)
        tab.webView.loadUrl(url)
        // The search bar shows the requested URL at once, before onPageStarted reports the loading
        // one.
        showAddress(url)
    }

    override fun navigateToSearch() = navigate(R.id.homeSearchFragment)

    override fun navigateToHome() {
        // The page is hidden and the search text cleared before home is shown.
        showBrowsing(false)
        binding.search.setText("")
        // Popping up to the graph itself, inclusive, empties the back stack, so home is the only
        // entry and back from it opens the exit dialog.
        navController.navigate(R.id.homeFragment, null,
            NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
    }

    /**
     * Back goes back in the page, then from the page to home, then through the app's screens.
     */
    override fun navigateBack() {
        val webView = presenter.model.selectedTab?.webView
        when {
            // On a page with history, back stays in the page; with none, it goes home; on the
            // first screen, it asks before leaving.
            isBrowsing && webView?.canGoBack() == true -> webView.goBack()
            isBrowsing -> navigateToHome()
            // No previous entry means only the first screen is left.
            navController.previousBackStackEntry == null -> showBrowserExitDialog()
            else -> navController.popBackStack()
        }
    }

    /**
     * The last snackbar asked for: while an earlier one is still showing, Material's manager holds
     * it only weakly, and a collection before its turn would drop the message.
     */
    private var snackbar: Snackbar? = null

    override fun showSnackBarMessage(msg: String) {
        // The new snackbar replaces the one before it; keeping the reference holds this one until
        // it shows.
        snackbar = Snackbar.make(binding.coordinatorLayout, msg, Snackbar.LENGTH_SHORT).apply { show() }
    }

    override fun saveCurrentDestination(customDestination: String?, destination: NavDestination?) {
        // An explicit name wins, then the given destination's label, then browsing or the current
        // screen's label; when none has a label, a blank string is stored.
        val place = customDestination ?: destination?.label?.toString()
            ?: if (isBrowsing) DestinationPlaces.BROWSING else navController.currentDestination?.label?.toString()
        getSharedPreferences(BrowserApp.SP_SECUREX_BROWSER, MODE_PRIVATE).edit()
            .putString(BrowserApp.SP_SECUREX_CURRENT_DESTINATION, place ?: "").apply()
    }

    override fun addBookmarkNews(url: String, title: String) {
        // Runs on the database scheduler and nothing waits for its result.
        bookmarkRepository.addBookmarkIfNotExists(Bookmark.Entry(url, title)).subscribeOn(databaseScheduler).subscribe()
    }

    override fun removeBookmarkNews(url: String) {
        // The delete runs inside a Completable, so it happens on the database scheduler and not on
        // the caller's thread.
        Completable.fromAction { bookmarkRepository.deleteBookmarkByUrl(url) }.subscribeOn(databaseScheduler).subscribe()
    }

    override fun openBookmark(bookmarkItem: BookmarkItem) = navigateToUrl(bookmarkItem.url)

    override fun openHistoryItem(historyItem: HistoryItem) = navigateToUrl(historyItem.url)

    /**
     * The type is passed as its ordinal, so the reading side must map it back with the same enum
     * order.
     */
    override fun navigateToViewPager(paywallType: ViewPagerFragmentType) =
        navigate(R.id.viewPagerContainerFragment, bundleOf(VIEWPAGER_TYPE_BUNDLE to paywallType.ordinal))

    override fun showDownloads() = navigate(R.id.downloadFragment)

    override fun showFileUtils() = navigate(R.id.fileUtilsFragment)

    override fun showHistory() = navigate(R.id.historyFragment)

    override fun showBookmarks() = navigate(R.id.bookmarkFragment)

    override fun showRecommendedSites() = navigate(R.id.recommendedSitesFragment)

    /**
     * Like every navigate call, this hides the page first.
     */
    override fun navigateToVdDialog() = navigate(R.id.modalBottomSheetVd)

    /**
     * Running apps, then battery status, then the success screen.
     */
    override fun navigateToCleanerFlow() = navigate(R.id.runningAppsDlg, bundleOf("next_tool_extra" to 2))

    /**
     * Opens the proxy screen, whose timer leads to the ad dialog handled in
     * collectRewardedInterstitial.
     */
    override fun navigateToProxy() = navigate(R.id.proxyFragment)

    override fun minimizeBrowser() {
        // true moves the whole task to the back even when this window is not its root; the
        // activity is kept, not finished.
        moveTaskToBack(true)
    }

    override fun resumeWebView() {
        // The counterpart of the pause that onStop applies on the video site.
        presenter.model.selectedTab?.webView?.onResume()
    }

    /**
     * Brings back the window's bars after the in-browser splash.
     */
    override fun navigateToHome2() = showBottomMenu()

    /**
     * Asks the launcher to pin a shortcut that opens the current page in this kind of window.
     */
    override fun createPinShortcut() {
        // A shortcut needs a selected tab with a URL and a launcher that supports pinning;
        // otherwise nothing happens.
        val tab = presenter.model.selectedTab ?: return
        val url = tab.webView.url ?: return
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) return
        // The URL is the shortcut id, so pinning the same page again uses the same id.
        val shortcut = ShortcutInfoCompat.Builder(this, url)
            .setShortLabel(tab.title.ifEmpty { url })
            .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url), this, javaClass))
            .build()
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)
    }

    override fun closeOnboarding() = navigateToHome()

    /**
     * Shows the chosen proxy's country flag in the toolbar while a proxy is on.
     */
    override fun checkProxy() {
        val country = userPreferences.proxyCountry.lowercase()
        // The flag is looked up as a drawable named after the lowercased country, e.g. "DE"
        // becomes "de"; getIdentifier gives 0 when there is none.
        val flag = resources.getIdentifier(country, "drawable", packageName)
        // Without a matching drawable the flag stays hidden, even with a manual proxy.
        val proxyOn = userPreferences.proxyChoice == ProxyChoice.MANUAL && flag != 0
        if (proxyOn) binding.proxyFlag.setImageResource(flag)
        binding.proxyFlag.visibility = if (proxyOn) View.VISIBLE else View.GONE
    }

    override fun bottomSheetMenuClicked(menuSelection: MenuSelection) {
        when (menuSelection) {
            // Shares the selected tab's URL and title; nothing happens without a selected tab.
            MenuSelection.SHARE -> presenter.model.selectedTab?.let { IntentUtils(this).shareUrl(it.webView.url, it.title) }
            // The clip's label and text are both the URL, and the message shows only when there is
            // a URL to copy.
            MenuSelection.COPY_LINK -> presenter.model.selectedTab?.webView?.url?.let { url ->
                getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(url, url))
                showSnackBarMessage(getString(R.string.message_link_copied))
            }
            MenuSelection.ADD_BOOKMARK -> addBookmark()
            MenuSelection.FIND -> findInPage()
            MenuSelection.DOWNLOADS -> showDownloads()
            MenuSelection.SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java))
            // The extra asks SettingsActivity to open its privacy part.
            MenuSelection.PRIVACY_SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java)
                .putExtra(SettingsActivity.SETTINGS_ACTION, SettingsActivity.OPEN_PRIVACY_TAG))
            else -> Unit
        }
    }

    override fun bottomSheetFeedbackClicked() {
        // The bottom bar is hidden before the feedback dialog opens over the screen.
        hideBottomMenu()
        navController.navigate(R.id.feedbackDialog)
    }

    override fun bottomSheetHistoryClicked() = showHistory()

    override fun openNewsItem(newsData: NewsModel.NewsData?) {
        // A null item opens nothing.
        newsData?.let { navigate(R.id.newsItemFragment, bundleOf("newsUrl" to it.url, "newsTitle" to it.title)) }
    }

    override fun showBottomMenu() {
        binding.bottomNavigationFrame.visibility = View.VISIBLE
    }

    override fun hideBottomMenu() {
        binding.bottomNavigationFrame.visibility = View.GONE
    }

    /**
     * Opens the main menu over what is shown.
     */
    private fun openMainMenu() {
        // IS_BROWSING tells the menu whether a page or one of the app's screens is under it.
        navController.navigate(R.id.modalBottomSheet, bundleOf(ModalBottomSheet.IS_BROWSING to isBrowsing))
    }

    override fun homeViewBitmapUpdated(bitmap: Bitmap?) {
        homeViewBitmap = bitmap
    }

    override fun selectTab(index: Int) {
        // An index with no tab does nothing; otherwise the model selects the tab by id and the
        // presenter is given the result.
        presenter.model.tabAt(index)?.let { presenter.selectTab(presenter.model.selectTab(it.id)) }
    }

    override fun removeTab(index: Int) {
        val tab = presenter.model.tabAt(index) ?: return
        // The tab leaves the model and pageUrls before its WebView is destroyed, so the map keeps
        // no destroyed WebView.
        presenter.model.remove(tab)
        pageUrls.remove(tab.webView)
        tab.webView.destroy()
        // While a page is shown, the presenter moves to whatever tab the model now selects.
        if (isBrowsing) presenter.selectTab(presenter.model.selectedTab)
    }

    override fun addTab() {
        // The new tab is not shown; home comes up, and the next URL opened loads in this tab.
        presenter.newTab(null)
        navigateToHome()
    }

    override fun removeAllTabs() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so callers on other
        // threads can use this.
        runOnUiThread {
            presenter.model.removeAll().forEach { pageUrls.remove(it.webView); it.webView.destroy() }
            binding.contentFrame.removeAllViews()
        }
    }

    override fun closeBrowser() {
        // Called on the main thread, the tabs are destroyed at once, before finish.
        removeAllTabs()
        finish()
    }

    private fun navigate(id: Int, args: Bundle? = null) {
        // Every screen change hides the page first, which also clears isBrowsing.
        showBrowsing(false)
        navController.navigate(id, args)
    }

    companion object {
        /**
         * The URL a push message or the splash hands on.
         */
        const val EXTRA_DATA = "data"
    }
}
