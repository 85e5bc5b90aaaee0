/*
 * Loads and caches AdMob native, interstitial, rewarded and rewarded interstitial ads in one
 * shared object so screens can fetch them later. Native ads go from an AdLoader callback into one
 * of two places. The video and mixed list pools are queues that callers drain with poll. The other
 * native ads sit in a map keyed by ad unit id, which callers read without removing anything. Each
 * full-screen format keeps one cached ad and one loading flag, and a preload starts only when both
 * are clear, so callers must reset the cached ad after use before the next preload can load. Every
 * load path sends start, loaded, failed and click events to AnalyticUtils, mostly through the
 * shared callback base classes at the end.
 */
package com.sysazo.browser.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType.INTERSTITIAL
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType.REWARDED
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType.REWARDED_INTERSTITIAL
import com.sysazo.browser.log.Logger
import com.sysazo.browser.log.NoOpLogger
import com.sysazo.browser.utils.AnalyticUtils
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * As a Kotlin object, all the state below is one process-wide instance that every caller shares.
 */
object AdsWrapper {
    private const val TAG = "AdsWrapper"

    /**
     * Fallback splash unit id, declared as var so it can be reassigned at runtime; interSplashId's
     * getter returns it whenever Remote Config gives an empty value.
     */
    var ID_INTERSTITIAL_ADMOB_SPLASH = "YOUR_ADMOB_INTERSTITIAL_SPLASH_ID"
    /**
     * The getter reads Remote Config on every access rather than caching, so a newly fetched and
     * activated value applies from the next read.
     */
    val interIdSplash: String
        get() {
            val value = FirebaseRemoteConfig.getInstance().getString("ID_INTERSTITIAL_ADMOB_SPLASH")
            return if (value.isEmpty()) ID_INTERSTITIAL_ADMOB_SPLASH else value
        }
    /**
     * Unlike the splash id, none of these ids is looked up in Remote Config in this object.
     */
    var ID_INTERSTITIAL_ADMOB_REDIRECT = "YOUR_ADMOB_INTERSTITIAL_REDIRECT_ID"
    var ID_INTERSTITIAL_ADMOB_OTHER = "YOUR_ADMOB_INTERSTITIAL_OTHER_ID"
    var ID_REWARDED_ADMOB_PROXY_CONNECT = "YOUR_ADMOB_REWARDED_PROXY_CONNECT_ID"
    var ID_NATIVE_ADMOB_HOMEPAGE = "YOUR_ADMOB_NATIVE_HOMEPAGE_ID"
    var ID_NATIVE_ADMOB_REDIRECT = "YOUR_ADMOB_NATIVE_REDIRECT_ID"
    var ID_NATIVE_ADMOB_ONBOARDING = "YOUR_ADMOB_NATIVE_ONBOARDING_ID"
    var ID_NATIVE_ADMOB_SEARCH = "YOUR_ADMOB_NATIVE_SEARCH_ID"
    var ID_NATIVE_ADMOB_PAUSE = "YOUR_ADMOB_NATIVE_PAUSE_ID"
    var ID_NATIVE_ADMOB_BATTERY_HEALTH = "YOUR_ADMOB_NATIVE_BATTERY_HEALTH_ID"
    var ID_INTERSTITIAL_ADMOB_ONBOARDING = "YOUR_ADMOB_INTERSTITIAL_ONBOARDING_ID"
    var ID_INTERSTITIAL_ADMOB_QUICK_ACTION = "YOUR_ADMOB_INTERSTITIAL_QUICK_ACTION_ID"
    var ID_REWARDED_INTERSTITIAL_ADMOB = "YOUR_ADMOB_REWARDED_INTERSTITIAL_ID"

    //Admob Video List Fragment
    val ID_BANNER_ADMOB_VIDEO_LST_FRAGMENT = "YOUR_ADMOB_BANNER_VIDEO_LST_FRAGMENT_ID"
    /**
     * Read by preloadVideoLstNative both to build the loader and to tag each paid impression.
     */
    val ID_NATIVE_ADMOB_VIDEO_LST_FRAGMENT = "YOUR_ADMOB_NATIVE_VIDEO_LST_FRAGMENT_ID"

    //Admob Mixed List Fragment
    val ID_NATIVE_ADMOB_MIXED_LST = "YOUR_ADMOB_NATIVE_MIXED_LST_ID"


    /**
     * Each full-screen format pairs a loading flag with a cached ad. Its preload method starts a
     * request only when the flag is false and the ad is null, so each format has at most one
     * request in flight and one ad cached.
     */
    private var isLoadingRewardedInterAd = false
    private var rewardedInterAD: RewardedInterstitialAd? = null
    /**
     * Counts consecutive rewarded interstitial load failures; it sets the retry delay and goes
     * back to 0 after a successful load.
     */
    private var rewardedInterRetryAttempt = 0
    private var isLoadingRewardedAd = false
    private var rewardedAD: RewardedAd? = null
    private var isLoadingInterstitialAd = false
    private var mInterstitialAD: InterstitialAd? = null

    private val logger: Logger = NoOpLogger()

    /**
     * Video list pool. The queue is unbounded, so put in the load callback never blocks, and poll
     * hands each ad out once.
     */
    private val nativeAdsPool = LinkedBlockingQueue<NativeAd>()
    /**
     * Mixed list pool: a plain list filled by the ad callback and drained by getMixedLstNative,
     * which returns each ad once.
     */
    private val mixedNativeAdsPool = LinkedList<NativeAd>()
    /**
     * At most one cached native ad per ad unit id. Reads leave it in place, and a later successful
     * load for the same id overwrites it.
     */
    private val nativeList = mutableMapOf<String, NativeAd>()
    /**
     * Loaders still in flight, keyed by ad unit id. An entry here makes preloadNative,
     * reloadNative and loadNative return early, and the load callbacks remove it on success or
     * failure.
     */
    private val nativeLoaders = mutableMapOf<String, AdLoader>()

    /**
     * Bound to the main looper and used only to schedule rewarded interstitial retries.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Requests preloadCount native ads for the video list unit in one loadAds call and queues each
     * delivered ad in nativeAdsPool. Calling it again before the pool is drained stacks more ads
     * in the pool.
     */
    fun preloadVideoLstNative(context: Context, preloadCount: Int = 4) {
        logger.log("video_lst_native", "preloadVideoLstNative: preloadCount = $preloadCount")
        val adId = ID_NATIVE_ADMOB_VIDEO_LST_FRAGMENT
        val builder = AdLoader.Builder(context, adId)

        // The video starts unmuted with custom controls requested; these options apply to every ad
        // this loader returns.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .setCustomControlsRequested(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(3)
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        // Runs once per delivered ad, so with the default count of 4 the pool grows by up to four
        // ads per call.
        builder.forNativeAd {
            nativeAdsPool.put(it)

            AnalyticUtils.logPaidAdImpressionNative(
                context,
                it,
                ID_NATIVE_ADMOB_VIDEO_LST_FRAGMENT,
                "video_lst_native"
            )
        }

        // Each override calls super first, so the shared NATIVE log and event run before the
        // placement-tagged event.
        builder.withAdListener(object : CustomNativeAdListener(adId) {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                logger.log("video_lst_native", loadAdError.toString())
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticUtils.sendEvent(
                    "paid_ad_impression_click",
                    true,
                    mutableMapOf(
                        "placement" to "video_lst_native"
                    )
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AnalyticUtils.sendEvent(
                    "native_finish_loaded",
                    true,
                    mutableMapOf("placement" to "video_lst_native")
                )
            }
        })

        val adLoader = builder.build()

        // The start event is sent before loadAds and the finish event from onAdLoaded, so the two
        // bracket the request.
        AnalyticUtils.sendEvent(
            "native_start_loaded",
            true,
            mutableMapOf("placement" to "video_lst_native")
        )
        adLoader.loadAds(AdRequest.Builder().build(), preloadCount)
    }

    /**
     * Removes and returns the oldest queued ad, or null when the pool is empty.
     */
    fun getVideoLstNative(): NativeAd? {
        return nativeAdsPool.poll()
    }

    /**
     * Same flow as preloadVideoLstNative but for the mixed list unit and with no media or video
     * options. It runs inside the Main dispatcher, so the loader is built and started on the main
     * thread. The caller resumes once loadAds has been called, not when the ads arrive.
     */
    suspend fun preloadMixedLstNative(
        context: Context,
        preloadCount: Int = 4
    ) {
        withContext(Dispatchers.Main) {
            val adId = ID_NATIVE_ADMOB_MIXED_LST
            val builder = AdLoader.Builder(context, adId)

            builder.forNativeAd {
                mixedNativeAdsPool.add(it)
                AnalyticUtils.logPaidAdImpressionNative(
                    context,
                    it,
                    ID_NATIVE_ADMOB_MIXED_LST,
                    "mixed_lst_native"
                )
            }

            builder.withAdListener(object : CustomNativeAdListener(adId) {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_click",
                        true,
                        mutableMapOf("placement" to "mixed_lst_native")
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    AnalyticUtils.sendEvent(
                        "native_finish_loaded",
                        true,
                        mutableMapOf("placement" to "mixed_lst_native")
                    )
                }
            })

            // Each yield lets other main-thread coroutines run and throws if the calling coroutine
            // was cancelled, so a cancellation here stops the request from being sent.
            yield()
            val adLoader = builder.build()
            yield()

            AnalyticUtils.sendEvent(
                "native_start_loaded",
                true,
                mutableMapOf("placement" to "mixed_lst_native")
            )
            adLoader.loadAds(AdRequest.Builder().build(), preloadCount)
        }
    }

    /**
     * Removes and returns the head of the mixed pool, or null if it is empty.
     */
    fun getMixedLstNative(): NativeAd? {
        return mixedNativeAdsPool.poll()

    }

    /**
     * Starts one native load per ad unit id and caches the result in nativeList. It returns early
     * if a load for that id is in flight or an ad is already cached, so it never replaces a cached
     * ad; reloadNative does that.
     */
    fun preloadNative(context: Context, idNativeAdmob: String, placement: String) {
        logger.log(TAG, "preloadNative: $idNativeAdmob; placement: $placement")
        if (nativeLoaders.containsKey(idNativeAdmob)) return

        if (nativeList.contains(idNativeAdmob)) return

        val adLoader: AdLoader = AdLoader.Builder(context, idNativeAdmob)
            .forNativeAd { ad ->
                AnalyticUtils.logPaidAdImpressionNative(context, ad, idNativeAdmob, placement)
                // The ad is cached before the loader entry is removed, so during this callback the
                // id counts as either loading or cached.
                nativeList[idNativeAdmob] = ad
                nativeLoaders.remove(idNativeAdmob)
            }.withAdListener(object : CustomNativeAdListener(idNativeAdmob) {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    logger.log(TAG, "onAdFailedToLoad: $loadAdError")

                    // Removing the entry on failure lets the next preload for this id try again;
                    // nothing is cached.
                    nativeLoaders.remove(idNativeAdmob)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    AnalyticUtils.sendEvent(
                        "native_start_loaded",
                        true,
                        mutableMapOf("placement" to placement)
                    )
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_click",
                        true,
                        mutableMapOf("placement" to placement)
                    )
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        logger.log(
            TAG,
            "adloader_load_ad: preloadNative: $idNativeAdmob; placement: $placement"
        )

        // Sent before loadAd. The listener's onAdLoaded sends the separate native_start_loaded
        // event.
        AnalyticUtils.sendEvent(
            "native_start_loading",
            true,
            mutableMapOf("placement" to placement)
        )
        adLoader.loadAd(AdRequest.Builder().build())

        // The loader is registered after loadAd starts; the callbacks above remove it again when
        // the load ends.
        nativeLoaders[idNativeAdmob] = adLoader
    }

    /**
     * Returns the cached ad for the id without removing it, or null if none has loaded. The same
     * ad comes back on every call until a later load replaces it.
     */
    fun getPreloadedNative(idNativeAdmob: String): NativeAd? {
        logger.log(TAG, "getPreloadedNative: ${nativeList.contains(idNativeAdmob)}")
        return nativeList[idNativeAdmob]
    }

    /**
     * Same as preloadNative but without the cached-ad check: it skips only while a load for the id
     * is in flight, and on success overwrites the cached ad. For example, if ad A is cached and
     * reloadNative runs, getPreloadedNative keeps returning A until ad B arrives and replaces it.
     */
    fun reloadNative(context: Context, idNativeAdmob: String, placement: String) {
        logger.log(TAG, "reloadNative: $idNativeAdmob; placement: $placement")
        if (nativeLoaders.containsKey(idNativeAdmob)) return

        val adLoader: AdLoader = AdLoader.Builder(context, idNativeAdmob)
            .forNativeAd { ad ->
                AnalyticUtils.logPaidAdImpressionNative(context, ad, idNativeAdmob, placement)
                nativeList[idNativeAdmob] = ad
                nativeLoaders.remove(idNativeAdmob)
            }.withAdListener(object : CustomNativeAdListener(idNativeAdmob) {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    logger.log(TAG, "onAdFailedToLoad: $loadAdError")
                    nativeLoaders.remove(idNativeAdmob)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    AnalyticUtils.sendEvent(
                        "paid_ad_impression_click",
                        true,
                        mutableMapOf("placement" to placement)
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    AnalyticUtils.sendEvent(
                        "native_start_loaded",
                        true,
                        mutableMapOf("placement" to placement)
                    )
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        logger.log(
            TAG,
            "adloader_load_ad: reloadNative: $idNativeAdmob; placement: $placement"
        )

        AnalyticUtils.sendEvent(
            "native_start_loading",
            true,
            mutableMapOf("placement" to placement)
        )
        adLoader.loadAd(AdRequest.Builder().build())

        nativeLoaders[idNativeAdmob] = adLoader
    }

    /**
     * One-shot native load that also reports back to the caller. On success the ad is cached as in
     * preloadNative and then passed to successCallback; on failure errorCallback gets the SDK
     * error message. While a preload or reload for the id is in flight it returns without calling
     * either callback, and it does not add its own loader to nativeLoaders.
     */
    fun loadNative(
        context: Context,
        idNativeAdmob: String,
        placement: String,
        successCallback: ((NativeAd) -> Unit),
        errorCallback: ((String) -> Unit)
    ) {
        logger.log(TAG, "loadNative: $idNativeAdmob; placement: $placement")
        if (nativeLoaders.containsKey(idNativeAdmob)) return

        val adLoader: AdLoader = AdLoader.Builder(context, idNativeAdmob)
            .forNativeAd { ad ->
                AnalyticUtils.logPaidAdImpressionNative(context, ad, idNativeAdmob, placement)
                nativeList[idNativeAdmob] = ad
                nativeLoaders.remove(idNativeAdmob)
                // The callback runs after the cache update, so getPreloadedNative already returns
                // this ad inside it.
                successCallback.invoke(ad)
            }.withAdListener(object : CustomNativeAdListener(idNativeAdmob) {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    logger.log(TAG, "onAdFailedToLoad: $loadAdError")
                    // errorCallback runs before the nativeLoaders entry is removed, so an entry
                    // left by an earlier preload or reload for this id is still present while the
                    // callback runs.
                    errorCallback.invoke(loadAdError.message)
                    nativeLoaders.remove(idNativeAdmob)
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        logger.log(
            TAG,
            "adloader_load_ad: loadNative: $idNativeAdmob; placement: $placement"
        )


        // Unlike the preload paths, no native_start_loading event is sent here.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Stateless wrapper: sends an event named from the enum, for example "INTERSTITIAL load", then
     * passes the request and the caller's callback to the SDK. Calling it directly bypasses the
     * cached ad and the loading flag.
     */
    fun loadInterstitial(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        interstitialAdLoadCallback: InterstitialAdLoadCallback
    ) {
        logger.log(TAG, "loadInterstitial: $adUnitId")
        AnalyticUtils.sendEvent("${INTERSTITIAL} load", false, hashMapOf("name" to adUnitId))
        InterstitialAd.load(
            context, adUnitId, adRequest, interstitialAdLoadCallback
        )
    }

    /**
     * Loads into the single cached slot only when no ad is cached and none is loading; otherwise
     * the call does nothing.
     */
    fun preloadInterstitial(context: Context, adUnitId: String) {
        if (mInterstitialAD == null && !isLoadingInterstitialAd) {
            AnalyticUtils.sendEvent(
                "interstitial_start_loading",
                true,
                mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
            )
            // Set before the asynchronous load so that a second call made during loading is
            // ignored.
            isLoadingInterstitialAd = true
            loadInterstitial(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                object : CustomInterstitialAdLoadCallback(adUnitId) {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        isLoadingInterstitialAd = false
                        AnalyticUtils.sendEvent(
                            "interstitial_start_loaded",
                            true,
                            mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
                        )
                        logger.log(TAG, "InterstitialAd was loaded.")
                        AnalyticUtils.sendEvent("InterstitialAd: preloaded")
                        // The cached ad stays until resetInterstitialAd clears it, and until then
                        // further preloads do nothing.
                        mInterstitialAD = interstitialAd
                        mInterstitialAD?.let {
                            AnalyticUtils.logPaidAdImpressionInterstitial(
                                context, it, "interstitial"
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // Each failed preload increases a counter in the GoogleReview preferences
                        // file; a missing key counts as 0, so the first failure stores 1 and a
                        // stored 2 becomes 3.
                        val sp: SharedPreferences =
                            context.getSharedPreferences("GoogleReview", Context.MODE_PRIVATE)
                        val totalAdRemoved = sp.getInt("adRemoved", 0) + 1
                        sp.edit().putInt("adRemoved", totalAdRemoved).apply()
                        // Both guards are cleared so a later preload call can try again; this path
                        // schedules no retry of its own.
                        isLoadingInterstitialAd = false
                        mInterstitialAD = null
                    }
                })
        }
    }

    /**
     * Returns the cached ad without clearing it; call resetInterstitialAd after showing it so
     * preloadInterstitial can fetch a new one.
     */
    fun getInterstitialAd(): InterstitialAd? {
        return mInterstitialAD
    }

    /**
     * Clears only the cached ad, not the loading flag, so a load already in progress still blocks
     * the next preload.
     */
    fun resetInterstitialAd() {
        mInterstitialAD = null
    }

    /**
     * Stateless wrapper like loadInterstitial: sends a "REWARDED load" event and passes the
     * caller's callback straight to the SDK.
     */
    fun loadRewardedAd(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        rewardedAdLoadCallback: RewardedAdLoadCallback
    ) {
        logger.log(TAG, "loadRewardedAd: $adUnitId")
        AnalyticUtils.sendEvent("${REWARDED} load", false, hashMapOf("name" to adUnitId))
        RewardedAd.load(context, adUnitId, adRequest, rewardedAdLoadCallback)
    }

    /**
     * Same single-slot guard as preloadInterstitial, but a failure here does not touch the
     * GoogleReview counter.
     */
    fun preloadRewardedAd(context: Context, adUnitId: String) {
        if (rewardedAD == null && !isLoadingRewardedAd) {
            AnalyticUtils.sendEvent(
                "rewarded_start_loading",
                true,
                mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
            )
            isLoadingRewardedAd = true
            loadRewardedAd(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                object : CustomRewardedAdLoadCallback(adUnitId) {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        super.onAdLoaded(rewardedAd)
                        isLoadingRewardedAd = false
                        AnalyticUtils.sendEvent(
                            "rewarded_start_loaded",
                            true,
                            mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
                        )
                        logger.log(TAG, "RewardedAd was loaded.")
                        AnalyticUtils.sendEvent("RewardedVideo: preloaded")
                        this@AdsWrapper.rewardedAD = rewardedAd
                        this@AdsWrapper.rewardedAD?.run {
                            AnalyticUtils.logPaidAdImpressionRewarded(
                                context, this, "rewarded_proxy_connect"
                            )
                        }
                    }

                    // On failure both guards are cleared and no retry is scheduled, unlike the
                    // rewarded interstitial path.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        isLoadingRewardedAd = false
                        rewardedAD = null
                    }
                })
        }
    }

    /**
     * Returns the cached ad without clearing it; resetRewardedAd must run before preloadRewardedAd
     * will load another.
     */
    fun getRewardedAd(): RewardedAd? {
        return rewardedAD
    }

    fun resetRewardedAd() {
        rewardedAD = null
    }

    /**
     * Stateless wrapper that sends a "REWARDED_INTERSTITIAL load" event before delegating to the
     * SDK.
     */
    fun loadRewardedInterAd(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        rewardedAdLoadCallback: RewardedInterstitialAdLoadCallback
    ) {
        logger.log(TAG, "loadRewardedInterAd: $adUnitId")
        AnalyticUtils.sendEvent(
            "${REWARDED_INTERSTITIAL} load",
            false,
            hashMapOf("name" to adUnitId)
        )
        RewardedInterstitialAd.load(context, adUnitId, adRequest, rewardedAdLoadCallback)
    }

    /**
     * Same single-slot guard as the other preloads, plus an automatic retry after each failure.
     */
    fun preloadRewardedInterAd(context: Context, adUnitId: String) {
        if (rewardedInterAD == null && !isLoadingRewardedInterAd) {
            AnalyticUtils.sendEvent(
                "rewarded_inter_start_loading",
                true,
                mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
            )
            isLoadingRewardedInterAd = true
            loadRewardedInterAd(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                object : CustomRewardedInterAdLoadCallback(adUnitId) {
                    override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                        super.onAdLoaded(rewardedAd)
                        isLoadingRewardedInterAd = false
                        // Reset on success so the next run of failures starts again from a
                        // 2-second delay.
                        rewardedInterRetryAttempt = 0
                        AnalyticUtils.sendEvent(
                            "rewarded_inter_start_loaded",
                            true,
                            mutableMapOf("placement" to BrowserApp.getCurrentDestination(context))
                        )
                        logger.log(TAG, "RewardedInterAd was loaded.")
                        AnalyticUtils.sendEvent("RewardedInterVideo: preloaded")
                        rewardedInterAD = rewardedAd
                        rewardedInterAD?.run {
                            AnalyticUtils.logPaidAdImpressionRewardedInter(
                                context, this, "rewarded_inter_browser_activity"
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        isLoadingRewardedInterAd = false
                        rewardedInterAD = null
                        // The delay is 2^min(7, attempts) seconds: 2 s after the first failure, 4
                        // s after the second, and 128 s from the seventh failure on. Retries
                        // continue for as long as loads keep failing.
                        rewardedInterRetryAttempt++
                        // Exponential backoff, capped at 2^7 seconds
                        val delayMillis = TimeUnit.SECONDS.toMillis(
                            2.0.pow(min(7, rewardedInterRetryAttempt).toDouble()).toLong()
                        )
                        // The retry re-enters this method, so its guard skips the load if an ad
                        // was cached or a load was started in the meantime.
                        handler.postDelayed({ preloadRewardedInterAd(context, adUnitId) }, delayMillis)
                    }
                })
        }
    }

    /**
     * Returns the cached ad without clearing it; resetRewardedInterAd must run before another
     * preload can load.
     */
    fun getRewardedInterAd(): RewardedInterstitialAd? {
        return rewardedInterAD
    }

    fun resetRewardedInterAd() {
        rewardedInterAD = null
    }

    /**
     * Base load callback for interstitials. Subclasses call super, so every result is logged and
     * reported with the unit id and, on failure, the SDK error code and message.
     */
    abstract class CustomInterstitialAdLoadCallback(val adId: String) :
        InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            logger.log(TAG, "onInterstitialFailedToLoad: $adError")
            AnalyticUtils.sendEvent(
                "${INTERSTITIAL} failed to load", false, hashMapOf(
                    "name" to adId,
                    "error_code" to adError.code,
                    "error_message" to adError.message
                )
            )
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            logger.log(TAG, "onInterstitialLoaded")
            AnalyticUtils.sendEvent("${INTERSTITIAL} loaded", false, hashMapOf("name" to adId))
        }
    }

    /**
     * Base show-time callback for full-screen ads. adType prefixes each event, so a REWARDED
     * instance reports "REWARDED clicked", "REWARDED dismissed" and so on, each with the unit id.
     */
    abstract class CustomFullScreenContentCallback(val adId: String, val adType: AdType) :
        FullScreenContentCallback() {

        /**
         * INTERSTITIAL, REWARDED and REWARDED_INTERSTITIAL are also imported at the top to name
         * the load events; no loader in this object uses APP_OPEN.
         */
        enum class AdType {
            INTERSTITIAL, APP_OPEN, REWARDED, REWARDED_INTERSTITIAL
        }

        override fun onAdClicked() {
            // Called when a click is recorded for an ad.
            super.onAdClicked()
            logger.log(TAG, "onAdClicked")
            AnalyticUtils.sendEvent("$adType clicked", false, hashMapOf("name" to adId))
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            super.onAdDismissedFullScreenContent()
            logger.log(TAG, "onAdDismissedFullScreenContent")
            AnalyticUtils.sendEvent("$adType dismissed", false, hashMapOf("name" to adId))
        }

        /**
         * This is the only show event that also carries the SDK error code and message.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            super.onAdFailedToShowFullScreenContent(adError)
            logger.log(TAG, "onAdFailedToShowFullScreenContent")
            AnalyticUtils.sendEvent(
                "$adType failed to show", false, hashMapOf(
                    "name" to adId,
                    "error_code" to adError.code,
                    "error_message" to adError.message
                )
            )
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            super.onAdImpression()
            logger.log(TAG, "onAdImpression")
            AnalyticUtils.sendEvent("$adType impression", false, hashMapOf("name" to adId))
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            super.onAdShowedFullScreenContent()
            logger.log(TAG, "onAdShowedFullScreenContent")
            AnalyticUtils.sendEvent("$adType showed", false, hashMapOf("name" to adId))
        }
    }

    /**
     * Base load callback for rewarded ads; it reports results the same way as the interstitial
     * base, using the REWARDED prefix.
     */
    abstract class CustomRewardedAdLoadCallback(val adId: String) :
        RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            logger.log(TAG, "onAdFailedToLoad: $adError")
            AnalyticUtils.sendEvent(
                "${REWARDED} failed to load", false, hashMapOf(
                    "name" to adId,
                    "error_code" to adError.code,
                    "error_message" to adError.message
                )
            )
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            super.onAdLoaded(rewardedAd)
            logger.log(TAG, "onAdLoaded")
            AnalyticUtils.sendEvent("${REWARDED} loaded", false, hashMapOf("name" to adId))
        }
    }

    /**
     * Base load callback for rewarded interstitials; it reports results with the
     * REWARDED_INTERSTITIAL prefix and leaves retries to the preload's own override.
     */
    abstract class CustomRewardedInterAdLoadCallback(val adId: String) :
        RewardedInterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            logger.log(TAG, "onAdFailedToLoad: $adError")
            AnalyticUtils.sendEvent(
                "${REWARDED_INTERSTITIAL} failed to load", false, hashMapOf(
                    "name" to adId,
                    "error_code" to adError.code,
                    "error_message" to adError.message
                )
            )
        }

        override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
            super.onAdLoaded(rewardedAd)
            logger.log(TAG, "onAdLoaded")
            AnalyticUtils.sendEvent(
                "${REWARDED_INTERSTITIAL} loaded", false, hashMapOf("name" to adId)
            )
        }
    }

    /**
     * Base listener for every native loader in this object. Each override logs and sends a NATIVE
     * event tagged only with the unit id, never the placement, and subclasses add placement events
     * after calling super.
     */
    abstract class CustomNativeAdListener(val adId: String) : AdListener() {

        override fun onAdClicked() {
            // Called when a click is recorded for an ad.
            super.onAdClicked()
            logger.log(TAG, "onAdClicked")
            AnalyticUtils.sendEvent("NATIVE clicked", false, hashMapOf("name" to adId))
        }

        override fun onAdClosed() {
            // Called when the user is about to return to the app after tapping on an ad.
            super.onAdClosed()
            logger.log(TAG, "onAdClosed")
            AnalyticUtils.sendEvent("NATIVE closed", false, hashMapOf("name" to adId))
        }

        /**
         * Unlike the full-screen failure events, this one carries no error code or message; only
         * the log line includes the message.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            logger.log(TAG, "onAdFailedToLoad: ${adError.message}")
            AnalyticUtils.sendEvent("NATIVE failed to load", false, hashMapOf("name" to adId))
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            super.onAdImpression()
            logger.log(TAG, "onAdImpression")
            AnalyticUtils.sendEvent("NATIVE impression", false, hashMapOf("name" to adId))
        }

        override fun onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            super.onAdLoaded()
            logger.log(TAG, "onAdLoaded")
            AnalyticUtils.sendEvent("NATIVE loaded", false, hashMapOf("name" to adId))
        }

        override fun onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
            super.onAdOpened()
            logger.log(TAG, "onAdOpened")
            AnalyticUtils.sendEvent("NATIVE ad opened", false, hashMapOf("name" to adId))
        }
    }
}
