/*
 * Runs the launch screen. It stores push or deep-link data, gathers ad consent, starts the Mobile
 * Ads SDK and preloads one interstitial. When SplashAdViewModel reports WaitCompleted, it either
 * shows that ad or goes straight to DefaultBrowserActivity. onCreate drives everything: remote
 * config may reveal an update overlay, the intent's URL is saved in the "adRemoved" preferences,
 * the view model's state flow is collected, and handleOpen either leaves at once for premium users
 * or starts the consent and ads path. nextScreen is the only place that finishes the activity, and
 * the isGoToNextScreen flag it shares with the update overlay stops a later WaitCompleted from
 * showing an ad.
 */
package com.sysazo.browser.splash

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.FacebookSdk
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.DefaultBrowserActivity
import com.sysazo.browser.R
import com.sysazo.browser.adblock.BloomFilterAdBlocker
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.extensions.getConnectionType
import com.sysazo.browser.notification.SplashNotification
import com.sysazo.browser.service.ControlService
import com.sysazo.browser.service.CustomPushWorker
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.GoogleMobileAdsConsentManager
import com.sysazo.browser.utils.TestDelayedOneTimeWorker
import com.sysazo.browser.utils.TestPeriodicWorker
import com.sysazo.browser.utils.UserXAdapter
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import org.json.JSONException
import org.json.JSONObject

import pro.userx.UserX

/**
 * Keeps its state in plain fields. Only the Mobile Ads init guard is atomic, because
 * initializeMobileAdsSdk can be reached both from the consent callback and from handleOpen's
 * direct check.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Opened in onCreate before the extras are read and before handleOpen runs, because both the
     * push-URL storage and nextScreen use it.
     */
    private lateinit var pref: SharedPreferences
    /**
     * Assigned only in handleOpen's non-premium branch. Reading it while adRemoved is true would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * getAndSet(true) in initializeMobileAdsSdk lets the first caller through and turns away every
     * later one.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Premium flag, read from the "adRemoved" preferences in onCreate only when that file holds
     * the key, and false otherwise. When it is true, handleOpen skips consent and ads entirely.
     */
    private var adRemoved = false
    private var isBannerClicked = false

    /**
     * Becomes true only inside the AppConfigUtils.init callback. Until then startService returns
     * without doing anything, so an ad click before config is ready starts no service.
     */
    private var canStartService = false

    /**
     * True when the launch intent carried a non-empty "data" or payload URL. nextScreen then
     * forwards the stored "specificUrl" and passes this flag to FlowHandler.
     */
    private var isFromPushMessage = false

    /**
     * Set by the update check in onCreate and by nextScreen. The WaitCompleted handler checks it,
     * so no interstitial is shown over the update overlay or after leaving.
     */
    private var isGoToNextScreen = false
    /**
     * Wall-clock start in milliseconds, set before handleOpen so nextScreen always measures from a
     * real start. For example, 3,900 ms elapsed is logged as 3 s, because toSeconds truncates.
     */
    private var timeStartLoadSplash = 0L
    /**
     * Scoped to this activity by viewModels(). It receives StartWait and AdLoaded through
     * intentChannel and exposes the state collected in onCreate.
     */
    private val viewModel: SplashAdViewModel by viewModels()
    /**
     * Filled by the Injector call in onCreate, so it must not be read before that line runs.
     */
    @Inject
    internal lateinit var bloomFilterAdBlocker: BloomFilterAdBlocker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("LOGI", "onCreate")
        window.decorView
        setContentView(R.layout.activity_splash)
        FacebookSdk.sdkInitialize(applicationContext)
        Injector.getInjector(this).inject(this)

        // init remote config, then check for a mandatory update and init UserX on Android 13+
        AppConfigUtils.init(this) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val updateLink = remoteConfig.getString("update_link")
            // Compared with the remote long "update_screen_do_not_show". Firebase Remote Config
            // returns 0 for a missing long key, so with no value set the overlay never shows.
            val curVersion = 378L
            val minVersion = remoteConfig.getLong("update_screen_do_not_show")

            // Both conditions are needed. With a remote minimum of 400 and a non-empty link, 378 <
            // 400 shows the overlay; an empty link never shows it, whatever the version.
            if (curVersion < minVersion && updateLink.isNotEmpty()) {
                isGoToNextScreen = true
                showUpdateScreen(updateLink)
            }
            // Set even when the update overlay is shown, since it only opens the gate in
            // startService.
            canStartService = true

            // UserX is initialized only on API 33 and above; older devices skip this part.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                AnalyticUtils.sendEvent("Try init UserX splash")
                UserXAdapter.initialize(this) {
                    UserX.init("YOUR_USERX_API_KEY")
                }
            }
        }

        // Re-enqueues the background jobs every time this activity is created.
        testWorkerRepeated()

        // lifecycle.coroutineScope cancels the fetch if the activity is destroyed first.
        lifecycle.coroutineScope.launch {
            fetchUserId()
        }

        pref = getSharedPreferences("adRemoved", MODE_PRIVATE)

        Log.d(TAG, "before extras")

        if (intent.extras != null) {
            Log.d(TAG, "after extras")
            var url: String? = intent.extras!!.getString("data", "")

            // A non-empty ".extra.payload" replaces whatever "data" held.
            val payload: String? = intent.getStringExtra(".extra.payload")
            if (!payload.isNullOrEmpty()) {
                AnalyticUtils.sendEvent("MetricaMessagingService sent intent successfully payload = $payload")
                url = payload as String?
            }
            // Both values go into the "adRemoved" preferences file so nextScreen can read
            // "specificUrl" later. They are written in two separate apply() calls.
            if (!url.isNullOrEmpty()) {
                isFromPushMessage = true
                pref.edit().putBoolean("needSpecificUrl", true).apply()
                pref.edit().putString("specificUrl", url).apply()
            }

            Log.d(TAG, "url: $url")
        }

        // Both flags keep their false defaults unless the "adRemoved" key itself exists in this
        // file.
        if (pref.contains("adRemoved")) {
            isBannerClicked = pref.getBoolean("isBannerClicked", false)
            adRemoved = pref.getBoolean("adRemoved", false)
        }
        AnalyticUtils.sendEvent("splash_start", true)
        timeStartLoadSplash = System.currentTimeMillis()

        // flowWithLifecycle collects only while the activity is at least STARTED, so a
        // WaitCompleted that arrives in the background is handled on return to the foreground.
        // distinctUntilChanged drops consecutive equal states.
        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { state ->
                when (state) {
                    SplashAdViewModel.State.Idle -> {
                    }
                    SplashAdViewModel.State.WaitCompleted -> {
                        // The state is reset before acting, and isGoToNextScreen then decides
                        // whether anything else happens.
                        viewModel.resetState()
                        if (isGoToNextScreen) {
                            AnalyticUtils.sendEvent("Splash: onAdLoaded: isGoToNextScreen. return")
                        } else {
                            AnalyticUtils.sendEvent("Splash: waitCompleted: try show interstitial")
                            AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "SplashScreen"))
                            // With a loaded ad, show() hands control to the full-screen callbacks,
                            // which call nextScreen on dismiss. Without an ad, the run block
                            // leaves right away and logs whether premium or a slow load was the
                            // reason.
                            mInterstitialAD?.show(this)
                                ?: run {
                                    val adRemovedOrPauseSettings = getSharedPreferences("adRemoved", MODE_PRIVATE)
                                    if (adRemovedOrPauseSettings?.getBoolean("adRemoved", false) == true) {
                                            AnalyticUtils.sendEvent("Splash: interstitial not loaded because premium is active")
                                        } else {
                                            AnalyticUtils.sendEvent("Splash: interstitial didn't have time to load")
                                        }
                                    nextScreen()
                                }
                        }
                    }
                    else -> {
                    }
                }
            }
            .onCompletion {
                Log.d(TAG, "onCompletion: handleState: $it")
            }
            .catch {
                Log.d(TAG, "catch: handleState: $it")
            }
            .launchIn(lifecycleScope)

        // Runs after timeStartLoadSplash and pref are set, because the premium branch calls
        // nextScreen synchronously.
        handleOpen()
        getSharedPreferences("sp_securex_browser", MODE_PRIVATE)
            .edit()
            .putString("sp_securex_current_destination", "SplashScreen")
            .apply()

        checkConnectionType()

        subscribeNewsTopic()
        subscribeCountryTopic()
        subscribeLanguageTopic()
    }

    /**
     * The constant equals the only branch literal, so the subscription always runs with
     * FIREBASE_NEWS_TOPIC as the topic name.
     */
    private fun subscribeNewsTopic() {
        when (FIREBASE_NEWS_TOPIC) {
            "firebase_news_topic" ->
                FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_NEWS_TOPIC)
                    .addOnSuccessListener { AnalyticUtils.sendEvent("Subscribed to topic: $FIREBASE_NEWS_TOPIC") }
                    .addOnFailureListener { AnalyticUtils.sendEvent("Failed to subscribe to topic: $FIREBASE_NEWS_TOPIC", false, mutableMapOf("error" to it)) }
        }
    }

    private fun subscribeLanguageTopic() {
        // On API 24 and above the first configured locale is used; older devices use the single
        // deprecated locale. The topic is the language code, for example "en".
        val languageTag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0].language
        } else {
            resources.configuration.locale.language
        }

        FirebaseMessaging.getInstance().subscribeToTopic(languageTag)
            .addOnSuccessListener { AnalyticUtils.sendEvent("Subscribed to topic: $languageTag") }
            .addOnFailureListener { AnalyticUtils.sendEvent("Failed to subscribe to topic: $languageTag", false, mutableMapOf("error" to it)) }
    }

    private fun subscribeCountryTopic(){
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country is lowercased, for example "DE" becomes "de". An empty value falls
        // back to the locale.
        val countryFromSIM = tm.networkCountryIso.lowercase()
        val countryCode = countryFromSIM.ifEmpty {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The locale country is used as returned, without lowercasing, for example "US".
                resources.configuration.locales[0].country
            } else {
                resources.configuration.locale.country
            }
        }

        // With only an else branch, every country code gets subscribed.
        when (countryCode){
            else ->
                FirebaseMessaging.getInstance().subscribeToTopic(countryCode)
                    .addOnSuccessListener { AnalyticUtils.sendEvent("Subscribed to topic: $countryCode") }
                    .addOnFailureListener { AnalyticUtils.sendEvent("Failed to subscribe to topic: $countryCode", false, mutableMapOf("error" to it)) }
        }
    }

    /**
     * Premium users go straight to nextScreen with no consent form, ads SDK or interstitial.
     * Everyone else enters the consent flow.
     */
    private fun handleOpen() {
        if (adRemoved) {
            nextScreen()
        } else {
            googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // Runs after the consent form finishes. initializeMobileAdsSdk is called when ads may
            // be requested, and also when consent failed with an error. With no error and ads not
            // allowed, nothing is initialized here.
            googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
                if (consentError != null) {
                    // Consent not obtained in current session.
                    val consentErrorMessage = String.format("Consent error code %s: %s", consentError.errorCode, consentError.message)
                    Log.w(TAG_AD, consentErrorMessage)
                }
                if (googleMobileAdsConsentManager.canRequestAds) {
                    initializeMobileAdsSdk()
                }
                if (!googleMobileAdsConsentManager.canRequestAds && consentError != null){
                    initializeMobileAdsSdk()
                }
            }
            // Checks at once using consent from an earlier session, so returning users start
            // loading without waiting for the form. Only this path calls setAdapterConsent, and
            // the atomic guard turns the callback's later initializeMobileAdsSdk call into a
            // no-op.
            if (googleMobileAdsConsentManager.canRequestAds) {
                setAdapterConsent()
                initializeMobileAdsSdk()
            }
        }
    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)){
            return
        }
        // The completion callback logs each mediation adapter's state and latency. It then starts
        // the 16-second wait in the view model and begins the interstitial load, so the wait and
        // the ad request run in parallel.
        MobileAds.initialize(this) {
            val statusMap = it.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                // The !! holds because the key comes from the same map's key set.
                val status = statusMap[adapterClass]!!
                val map = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass,
                    status.description,
                    status.latency
                )
                AnalyticUtils.sendEvent("Mediation: adapterClass - $map")
            }
            // trySend does not suspend, and its result is not checked.
            viewModel.intentChannel.trySend(SplashAdViewModel.Intent.StartWait(16_000))
            preloadInterstitial()
        }
    }

    /**
     * Marks consent as granted on the MBridge, AppLovin, InMobi and Unity adapters. It is called
     * only from handleOpen's immediate branch, when canRequestAds is already true.
     */
    private fun setAdapterConsent() {
        try {
            val mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            mbridgeSDK.setConsentStatus(applicationContext, 1)

            AppLovinPrivacySettings.setHasUserConsent(true, applicationContext)

            // Only JSONObject.put is caught here, through JSONException; any other exception from
            // the adapter calls propagates out of the try.
            val gdprConsent = JSONObject()
            gdprConsent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            gdprConsent.put("gdpr", "1")
            InMobiConsent.updateGDPRConsent(gdprConsent)

            val metaData = MetaData(this)
            metaData["gdpr.consent"] = true
            // MetaData values are stored only once commit() is called.
            metaData.commit()
        } catch (e: JSONException) {
            Log.d(TAG, e.message.toString())
        }
    }

    /**
     * Holds the loaded interstitial. It stays null until onAdLoaded and is reset to null on load
     * failure and in onDestroy.
     */
    private var mInterstitialAD: InterstitialAd? = null
    /**
     * Stops preloadInterstitial from starting a second request while one is in flight. Both load
     * callbacks clear it.
     */
    private var isLoadingInterstitialAd = false

    private fun preloadInterstitial() {
        if (mInterstitialAD == null && !isLoadingInterstitialAd) {
            val adRemovedOrPauseSettings = getSharedPreferences("adRemoved", MODE_PRIVATE)
            // Premium users get AdLoaded at once without any request, while mInterstitialAD stays
            // null. The WaitCompleted branch therefore sees null and calls nextScreen.
            if (adRemovedOrPauseSettings?.getBoolean("adRemoved", false) == true) {
                viewModel.intentChannel.trySend(
                    SplashAdViewModel.Intent.AdLoaded
                )
                return
            }

            val interstitialAdUnitId = AdsWrapper.ID_INTERSTITIAL_ADMOB_SPLASH
            val customAdapterParamsInterstitial: MutableMap<String, String?> = mutableMapOf(
                "name" to interstitialAdUnitId
            )
            AnalyticUtils.sendEvent( "${AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL} start load", false, customAdapterParamsInterstitial)
            // The HTTP timeout equals the 16_000 ms wait passed to StartWait.
            val adRequest = AdRequest.Builder()
                .setHttpTimeoutMillis(16_000)
                .build()

            AnalyticUtils.sendEvent("inter_start_loading", true, mutableMapOf("placement" to "SplashScreen"))
            // Set just before load, so a call that arrives during the request is ignored by the
            // guard above.
            isLoadingInterstitialAd = true
            InterstitialAd.load(this,
                interstitialAdUnitId,
                adRequest,
                object : AdsWrapper.CustomInterstitialAdLoadCallback(interstitialAdUnitId) {
                    // Stores the ad, logs its paid impression, attaches the full-screen callbacks
                    // and only then sends AdLoaded, so the callbacks are in place before the view
                    // model is told.
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        isLoadingInterstitialAd = false
                        mInterstitialAD = interstitialAd
                        Log.d(TAG_AD, "onAdLoaded")

                        AnalyticUtils.logPaidAdImpressionInterstitial(
                            this@SplashActivity,
                            interstitialAd,
                            "interstitial_splash"
                        )


                        interstitialAd.fullScreenContentCallback = object : AdsWrapper.CustomFullScreenContentCallback(interstitialAdUnitId, AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL) {
                            // A click starts ControlService if allowed and posts the splash
                            // notification, but does not leave the screen.
                            override fun onAdClicked() {
                                super.onAdClicked()
                                AnalyticUtils.sendEvent("paid_ad_impression_click", true, mutableMapOf("placement" to "SplashScreen"))
                                startService()
                                showNotification()
                            }

                            // Closing the ad records the show time through AppConfigUtils. This is
                            // the normal exit after an ad is seen.
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                Log.d(TAG_AD, "onAdDismissedFullScreenContent")
                                AnalyticUtils.sendEvent("paid_ad_impression_close", true, mutableMapOf("placement" to "SplashScreen"))
                                AppConfigUtils.setInterLastShowTime(
                                    applicationContext,
                                )
                                nextScreen()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                // The already-shown error is matched by its message text and only
                                // logged, with no navigation. Every other show failure goes to
                                // nextScreen so the user is not left on the splash.
                                if (adError.message.contains("The ad has already been shown")) {
                                    AnalyticUtils.sendEvent(
                                        "onAdFailedToShowFullScreenContent the ad has already been shown",
                                        true,
                                        mutableMapOf("placement" to "SplashScreen")
                                    )
                                } else {
                                    AnalyticUtils.sendEvent(
                                        "onAdFailedToShowFullScreenContent next screen",
                                        true,
                                        mutableMapOf("placement" to "SplashScreen")
                                    )
                                    nextScreen()
                                }
                                Log.d(TAG_AD, "onAdFailedToShowFullScreenContent: " + adError.message)
                            }
                        }
                        viewModel.intentChannel.trySend(
                            SplashAdViewModel.Intent.AdLoaded
                        )
                    }

                    // A failed load sends no intent. With mInterstitialAD null, the later
                    // WaitCompleted takes the no-ad branch to nextScreen.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        isLoadingInterstitialAd = false
                        mInterstitialAD = null
                        // Counts load failures under the int key "adRemoved" in the "GoogleReview"
                        // preferences, starting from 0; for example, 2 becomes 3.
                        val adRemovedGoogle = getSharedPreferences("GoogleReview", MODE_PRIVATE)
                        val ctr = adRemovedGoogle.getInt("adRemoved", 0)
                        adRemovedGoogle.edit().putInt("adRemoved", ctr + 1).apply()
                    }
                })
        }
    }

    private fun showNotification() {
        AnalyticUtils.sendEvent("Splash: showNotification")
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        SplashNotification(this, manager).show()
    }

    private fun checkConnectionType() {
        // Codes from getConnectionType: 2 is logged as wifi, 1 as mobile_data, 3 as vpn, and any
        // other value as undefined.
        when (applicationContext.getConnectionType()) {
            2 -> AnalyticUtils.sendEvent("connection_type", true, mutableMapOf("type" to "wifi"))
            1 -> AnalyticUtils.sendEvent("connection_type", true, mutableMapOf("type" to "mobile_data"))
            3 -> AnalyticUtils.sendEvent("connection_type", true, mutableMapOf("type" to "vpn"))
            else -> AnalyticUtils.sendEvent("connection_type", true, mutableMapOf("type" to "undefined"))
        }
    }

    /**
     * Gated twice. Remote config must have loaded (canStartService), and on API 33 and above
     * notifications must be enabled for the app; below 33 there is no notification check.
     */
    private fun startService() {
        if (!canStartService) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = NotificationManagerCompat.from(applicationContext ?: return)
            if (notificationManager.areNotificationsEnabled()) {
                AnalyticUtils.sendEvent("Splash: start control service")
                startControlService()
            }
        } else {
            startControlService()
        }
    }

    private fun startControlService() {
        // Passed on as "internet_trigger_enabled". Firebase Remote Config returns false for a
        // missing key.
        val urlNotification = FirebaseRemoteConfig.getInstance().getBoolean("internet_stats_notif_enabled")
        Intent(this, ControlService::class.java).also {
            it.action = "com.securex.browser.start"
            it.putExtra("url", AppConfigUtils.getVideoSiteData(this).url)
            it.putExtra("internet_trigger_enabled", urlNotification)
            // When any BrowserApp check passes, the persisted variant and data are forwarded.
            // Otherwise view_variant is 0 and view_data is absent.
            when {
                BrowserApp.isValidUtmSource(this)
                        || BrowserApp.isValidGclid(this)
                        || BrowserApp.isValidFBFlow(this)
                        || BrowserApp.isValidMainstreamSource(this) -> {
                    val persistVariant = AppConfigUtils.getPersistNotificationVariant(this)
                    val persistData = AppConfigUtils.getPersistNotificationData(this)
                    it.putExtra("view_variant", persistVariant)
                    it.putExtra("view_data", persistData)
                }
                else -> {
                    it.putExtra("view_variant", 0)
                }
            }
            try {
                // On API 34 and above nothing starts and only an event is sent. On 26 to 33 a
                // foreground service is started, and below 26 a plain startService is used. Any
                // exception is reported as a perm_notif_received event carrying the message, or
                // "Unknown".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        // the foreground service is not started on Android 14+
                        AnalyticUtils.sendEvent("Foreground Service not started", false)
                    } else {
                        ContextCompat.startForegroundService(this, it)
                    }
                } else {
                    startService(it)
                }
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("perm_notif_received", false, mutableMapOf("start_fg-service_error" to (e.message ?: "Unknown")))
            }
        }
    }

    /**
     * Shows the included mandatory layout on top. Both the whole overlay and its continue button
     * open the update link, and nothing here hides the overlay or finishes the activity.
     */
    private fun showUpdateScreen(updateLink: String) {
        val includedLayout = findViewById<ConstraintLayout>(R.id.included_mandatory)
        val buttonContinue = includedLayout.findViewById<TextView>(R.id.button_continue)
        includedLayout.visibility = View.VISIBLE
        includedLayout.setOnClickListener { openGooglePlay(updateLink) }
        buttonContinue.setOnClickListener { openGooglePlay(updateLink) }
    }
    /**
     * If no app handles the ACTION_VIEW intent, startActivity throws ActivityNotFoundException,
     * which is caught and logged instead of crashing.
     */
    private fun openGooglePlay(link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
            AnalyticUtils.sendEvent("Splash: error open google play: $e")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticUtils.sendEvent("Splash: onDestroy")
        // Drops the ad reference so no interstitial is held past this activity.
        mInterstitialAD = null
    }

    /**
     * Logs the time since timeStartLoadSplash, sets isGoToNextScreen, finishes, then starts
     * DefaultBrowserActivity. finish() only marks the activity as finishing, so startActivity
     * still works after it.
     */
    private fun nextScreen() {
        val splashLoadingTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - timeStartLoadSplash)
        AnalyticUtils.sendEvent("splash_end", true, mutableMapOf("splashLoadingTimeSec" to splashLoadingTimeSec))
        isGoToNextScreen = true
        finish()

        val intent = Intent(this, DefaultBrowserActivity::class.java)
        // FlowHandler picks the action from the launch intent and the push flag, and it becomes
        // the new intent's action.
        val flowAction = FlowHandler.getFlowAction(getIntent(), isFromPushMessage, applicationContext)
        if (isFromPushMessage) {
            // Forwards the URL stored in onCreate, or "" if it is missing.
            intent.putExtra("data", pref.getString("specificUrl", ""))
        }
        // All launch extras are copied across only for this action.
        if (flowAction == "com.securex.browser.ACTION_PERSIST_EX_URL") {
            getIntent()?.extras?.let { intent.putExtras(it) }
        }
        intent.action = flowAction
        if ("${getIntent().data}" == "securex://") {
            AnalyticUtils.sendEvent("Splash: nextScreen: data=securex://")
        } else {
            AnalyticUtils.sendEvent("Splash: nextScreen: data=", false, hashMapOf("data" to "${getIntent().data}"))
            intent.setData(getIntent().data)
        }
        startActivity(intent)
    }

    /**
     * super is not called, so a back press only logs an event and does not close the splash.
     */
    override fun onBackPressed() {
        AnalyticUtils.sendEvent("Splash: onBackPressed")
    }

    override fun onPause() {
        super.onPause()
        AnalyticUtils.sendEvent("Splash: onPause")
    }

    override fun onResume() {
        super.onResume()
        AnalyticUtils.sendEvent("Splash: onResume")
    }

    /**
     * Schedules four WorkManager jobs on every call. The three periodic ones use
     * CANCEL_AND_REENQUEUE, so any existing job with the same unique name is cancelled and its
     * period restarts from this launch. LINEAR backoff of 1 hour makes each retry wait one hour
     * longer than the last.
     */
    private fun testWorkerRepeated() {
        val instance = WorkManager.getInstance(this)

        // None of the requests below set constraints.
        Constraints.Builder()
            .build()

        // Runs CustomPushWorker every 3 hours with tool_id 44 as input; the tag and the unique
        // name are both "555".
        val customPushWorkerRequest = PeriodicWorkRequest.Builder(CustomPushWorker::class.java, 3, TimeUnit.HOURS)
            .addTag("555")
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                1, TimeUnit.HOURS
            )
            .setInputData(workDataOf("tool_id" to 44))
            .build()

        instance.enqueueUniquePeriodicWork("555", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, customPushWorkerRequest)

        // Uses the unique name "888". APPEND_OR_REPLACE queues it after an unfinished chain of
        // that name, or starts a new chain if the old one failed or was cancelled.
        val workRequestTestOneTimeRequest = OneTimeWorkRequest.Builder(TestDelayedOneTimeWorker::class.java)
            .addTag("444")
            .setInputData(workDataOf("TestOneTimeWorkRequest" to 888))
            .build()
        instance.enqueueUniqueWork("888", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequestTestOneTimeRequest)

        // Shares the tag "555" with the CustomPushWorker request, so a tag-based query or cancel
        // covers both, but it has its own unique name.
        val testPeriodicWorkRequest = PeriodicWorkRequest.Builder(TestPeriodicWorker::class.java, 3, TimeUnit.HOURS)
            .addTag("555")
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                1, TimeUnit.HOURS
            )
            .setInputData(
                workDataOf("TestPeriodicWorker" to 555)
            )
            .build()

        instance.enqueueUniquePeriodicWork("TestPeriodicWorker", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, testPeriodicWorkRequest)


        // Interval and flex are both 3 hours, so each run may happen anywhere within its 3-hour
        // period. The first period begins after the 1-hour initial delay.
        val testPeriodicWorkRequestFlex = PeriodicWorkRequest.Builder(
            TestPeriodicWorker::class.java,
            3,
            TimeUnit.HOURS,
            3,
            TimeUnit.HOURS
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                1, TimeUnit.HOURS
            )
            .setInitialDelay(1, TimeUnit.HOURS)
            .setInputData(
                workDataOf("TestPeriodicWorker" to 777)
            )
            .build()

        instance.enqueueUniquePeriodicWork("55", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, testPeriodicWorkRequestFlex)

    }

    /**
     * Reads the internal user id on the IO dispatcher and logs it. The call suspends until both
     * the read and the event send finish.
     */
    private suspend fun fetchUserId() {
        withContext(Dispatchers.IO) {
            val userId = (application as BrowserApp).userRepository.getUserInternalId()
            AnalyticUtils.sendEvent("fetched user_id", true, hashMapOf("user_id" to "$userId"))
        }
    }

    companion object {
        /**
         * TAG labels general log lines and TAG_AD labels ad-related ones.
         */
        const val TAG = "SplashActivity"
        const val TAG_AD = "SplashActivityAd"
        const val FIREBASE_NEWS_TOPIC = "firebase_news_topic"
    }
}
