/*
 * Holds the browser's feature flags, ad unit ids and pinned-site lists, loaded from Firebase
 * Remote Config with a local map of defaults as the fallback. init starts one fetchAndActivate.
 * When it succeeds, the snapshot is kept in remoteConfigs, ad ids are pushed into AdsWrapper and
 * the caller's listener runs. Many values are then copied into the app_config SharedPreferences,
 * so their getters can answer from disk on later launches. Lookups go three ways: getters backed
 * by those preferences, helper getters that check the snapshot and then defaultConfigs, and
 * getters that ask FirebaseRemoteConfig directly. Many keys change with the install source
 * reported by BrowserApp (UTM, mainstream, gclid, FB flow or none), often by adding a _ref suffix.
 */
package com.sysazo.browser.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.home.SiteData
import pro.userx.UserX
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A singleton object, so the init block filling defaultConfigs runs once, on first access, before
 * any lookup can read the map.
 */
object AppConfigUtils {
    private val TAG = "AppConfigUtils"

    /**
     * Name of the SharedPreferences file that holds every persisted value here; setSafeSearch is
     * the one writer that targets a different file.
     */
    private val SP_NAME = "app_config"

    /**
     * Snapshot of every active remote value, taken after a successful fetchAndActivate. It is null
     * before the first successful fetch in this process and after a failed one, and the helper
     * getters then fall back to defaultConfigs alone.
     */
    private var remoteConfigs: Map<String, FirebaseRemoteConfigValue>? = null

    /**
     * Keys marked Json hold one serialized SiteData, which getPinSiteData parses with Gson; the
     * key is chosen by install source.
     */
    private val RC_PIN_FB_SITE_DATA = "pin_fb_data" //Json

    private val RC_PIN_MS_SITE_DATA = "pin_ms_data" //Json

    private val RC_PIN_SITE_DATA = "pin_data" //Json

    private val RC_REDIRECTED_SITE_URL = "redirected_site_url"

    private val RC_ENABLED_SWITCH_PIN = "enabled_switch_pin"

    private val RC_ENABLED_SITE = "enabled_site"

    /**
     * Read through getLong, so when the remote value is missing it falls back to the default of 3
     * redirects.
     */
    private val RC_COUNT_REDIRECT_BEFORE_AD = "count_redirect_before_ad"
    /**
     * Interpreted as seconds: canShowInter multiplies it by 1000, and getInterShowingTimeout
     * raises anything below 10 to 10.
     */
    private val RC_PREVENT_INTER_SHOWING_DURING_TIMEOUT = "prevent_inter_showing_during_timeout"

    private val RC_PERSIST_NOTIF_VIEW_VARIANT = "persist_notif_view_variant"
    private val RC_PERSIST_NOTIF_DATA = "persist_notif_data"

    private val RC_SHOW_PAUSE_DIALOG_ON_MSM = "show_pause_dlg_on_msm_enabled"
    private val RC_VIDEO_LST_ENABLED = "video_lst_enabled"

    private val RC_FEATURE_QUIZ_URL = "feature_quiz_url"
    private val RC_FEATURE_GAMES_URL = "feature_games_url"

    private val RC_NEW_MENU_FEATURE_ENABLED = "new_menu_feature_enabled"

    private val RC_PLAY_VIDEO_INTER_ENABLED = "play_video_inter_enabled"
    private val RC_PLAY_VIDEO_INTER_PERIOD = "play_video_inter_period"
    private val RC_PLAY_VIDEO_INTER_EVENT_COUNT = "play_video_inter_event_count"

    /**
     * Used for every attributed install (UTM, mainstream, gclid or FB flow); the plain keys below
     * serve only installs with no valid source.
     */
    private val RC_RUNNING_APPS_TOOL_ENABLED_REF =
        "running_process_tool_enabled_ref_main_gclid_fb"
    private val RC_RUNNING_APPS_TOOL_ADS_ENABLED_REF =
        "running_process_tool_ads_enabled_ref_main_gclid_fb"

    private val RC_RUNNING_APPS_TOOL_ENABLED = "running_process_tool_enabled"
    private val RC_RUNNING_APPS_TOOL_ADS_ENABLED = "running_process_tool_ads_enabled"

    private val RC_BONUS_DLG_ENABLED = "bonus_dlg_enabled"
    private val RC_BONUS_DLG_VARIANT = "bonus_dlg_variant"
    private val RC_BONUS_DLG_IMAGE = "bonus_dlg_image"
    private val RC_BONUS_DLG_TEXT = "bonus_dlg_text"
    private val RC_BONUS_DLG_BTN_CAPTION = "bonus_dlg_btn_caption"
    private val RC_BONUS_DLG_URL = "bonus_dlg_url"

    private val RC_HOME_PAGE_VARIANT = "home_page_variant" //Long

    private val RC_PIN_SHORTCUTS_ENABLED = "pin_shortcuts_enabled"
    private val RC_SHORTCUT_DOMAINS = "shortcuts_domains"
    private val RC_ADBLOCK_WHITE_DOMAINS = "adblock_white_domains"
    private val RC_SHORTCUTS_PERIOD = "shortcuts_period"

    /**
     * Both RI flags and periods are copied into preferences after each successful fetch and read
     * back from there.
     */
    private val RC_ADBLOCK_RI_ENABLED = "adblock_timer_feature_enabled"
    private val RC_ADBLOCK_RI_PERIOD = "adblocking_timer_duration"

    private val RC_PROXY_RI_ENABLED = "proxy_timer_feature_enabled"
    private val RC_PROXY_RI_PERIOD = "proxy_timer_duration"

    /**
     * Despite its SP prefix, this name is used as a remote config key in initRemoteConfig and
     * getRedirectUrl; it is never written to preferences.
     */
    private val SP_REDIRECT_URL = "redirect_url"
    private val RC_REDIRECT_URL_ENABLED = "redirect_url_enabled"
    /**
     * Kept only in memory, so after a process restart these are "" and false until the next
     * successful fetch sets them again.
     */
    private var redirectUrl: String = ""
    private var isRedirectUrlEnabled: Boolean = false

    /**
     * The three start-page keys are written together by initStartPageSite and read together by
     * getStartPageSite.
     */
    private val SP_START_PAGE_SITE_URL = "start_page_site_url"

    private val SP_START_PAGE_SITE_TITLE = "start_page_site_title"

    private val SP_START_PAGE_SITE_ICON = "start_page_site_icon"

    /**
     * Holds the string "enabled" once written; isEnabledStartPageSwitch compares against that
     * exact text.
     */
    private val SP_SWITCH_START_PAGE_SITE_ENABLED = "switch_start_page_site_enabled"

    /**
     * Preference copy of the remote show_clean_history_interstitial flag, fixed by the first
     * successful fetch because of the latch flag below.
     */
    private val SP_SHOW_CLEAN_HISTORY_INTERSTITIAL = "show_clean_history_interstitial"

    /**
     * Latch flag: once it is true, later fetches no longer overwrite the clean-history value
     * above.
     */
    private val SP_FLAG_CLEAN_HISTORY_INTERSTITIAL = "flag_clean_history_interstitial"

    /**
     * Defaults to true, so the very first getVideoSiteData call after install returns the first
     * site in the list instead of a random one.
     */
    private val SP_IS_FIRST_VIDEO_SHOW = "is_first_video_show"

    /**
     * Holds -1 until the first successful fetch; after that it holds whatever
     * setUpdatingRemoteConfigs wrote.
     */
    private val SP_DEFAULT_BROWSER_VARIANT = "default_browser_variant"

    private var USER_X_PERCENT = "userx_percent"
    private var RC_HOMEPAGE_VARIANT_GCLID = "homepage_variant_gclid"
    private var RC_HOMEPAGE_VARIANT_VALIDUTM = "homepage_variant_validutm"
    private var RC_HOMEPAGE_VARIANT_VALIDMAIN = "homepage_variant_validmain"

    /**
     * Both VPN minimum keys are read straight from Firebase by getMinProxyForRewarded and
     * getMinProxyForInter, which substitute 120 and 10 when the remote value is 0.
     */
    private var RC_HOMEPAGE_VPN_MIN_FOR_REWARDED = "homepage_vpn_min_for_rewarded"
    private var RC_HOMEPAGE_VPN_MIN_FOR_INTER = "homepage_vpn_min_for_inter"

    /**
     * Fallback values, typed Boolean, Long or String. The getBoolean, getLong and getString
     * helpers cast them to those types. Only those helpers and getConfigs read this map; the
     * methods that call FirebaseRemoteConfig.getInstance() directly never see it.
     */
    private val defaultConfigs = mutableMapOf<String, Any>()

    init {
        defaultConfigs["ads_inter_splash"] = true
        defaultConfigs["ads_inter_splash_ref"] = true

        defaultConfigs["ads_native_homepage"] = true
        defaultConfigs["ads_native_homepage_ref"] = true

        defaultConfigs["ads_rewarded_proxy"] = true
        defaultConfigs["ads_rewarded_proxy_ref"] = true

        defaultConfigs["ads_inter_clear_history_all"] = true
        defaultConfigs["ads_inter_clear_history_all_ref"] = true

        defaultConfigs["ads_inter_clear_history_item"] = true
        defaultConfigs["ads_inter_clear_history_item_ref"] = true

        defaultConfigs["ads_inter_close_all_tabs"] = true
        defaultConfigs["ads_inter_close_all_tabs_ref"] = true

        defaultConfigs["ads_inter_adblock"] = false
        defaultConfigs["ads_inter_adblock_ref"] = false

        defaultConfigs["ads_inter_privacy"] = false
        defaultConfigs["ads_inter_privacy_ref"] = false

        defaultConfigs["ads_inter_open_site"] = false
        defaultConfigs["ads_inter_open_site_ref"] = false

        defaultConfigs["ads_inter_close_fullscreen"] = false
        defaultConfigs["ads_inter_close_fullscreen_ref"] = false

        defaultConfigs["ads_native_history"] = false
        defaultConfigs["ads_native_history_ref"] = false

        defaultConfigs["ads_native_bookmarks"] = false
        defaultConfigs["ads_native_bookmarks_ref"] = false

        defaultConfigs["ads_native_proxy"] = false
        defaultConfigs["ads_native_proxy_ref"] = false

        defaultConfigs["ads_native_redirect"] = false
        // The plain and _ref values differ here. A UTM user reading ads_native_redirect through
        // getBoolean resolves ads_native_redirect_ref and gets true when the remote lacks it,
        // while other users get false.
        defaultConfigs["ads_native_redirect_ref"] = true

        defaultConfigs["pinned_replace_18_to_shorts"] = false

        defaultConfigs["default_browser_enabled"] = false
        defaultConfigs["default_browser_enabled_ref"] = false

        defaultConfigs["custom_redirect_native_enabled"] = false
        defaultConfigs["custom_redirect_native_enabled_ref"] = true

        defaultConfigs["switch_safe_search_off"] = false
        defaultConfigs["switch_safe_search_off_ref"] = false

        defaultConfigs["switch_partners_search_on"] = true

        defaultConfigs["pin_1_icon"] = ""
        defaultConfigs["pin_1_title"] = ""
        defaultConfigs["pin_1_url"] = ""

        defaultConfigs["pin_2_icon"] = ""
        defaultConfigs["pin_2_title"] = ""
        defaultConfigs["pin_2_url"] = ""

        defaultConfigs["pin_3_icon"] = ""
        defaultConfigs["pin_3_title"] = ""
        defaultConfigs["pin_3_url"] = ""

        defaultConfigs["pin_home_enabled"] = false

        defaultConfigs["pinS_1_icon"] = ""
        defaultConfigs["pinS_1_title"] = ""
        defaultConfigs["pinS_1_url"] = ""

        defaultConfigs["pinS_2_icon"] = ""
        defaultConfigs["pinS_2_title"] = ""
        defaultConfigs["pinS_2_url"] = ""

        defaultConfigs["pinS_3_icon"] = ""
        defaultConfigs["pinS_3_title"] = ""
        defaultConfigs["pinS_3_url"] = ""

        defaultConfigs["pinS_4_icon"] = ""
        defaultConfigs["pinS_4_title"] = ""
        defaultConfigs["pinS_4_url"] = ""

        defaultConfigs["pin_search_enabled"] = false

        defaultConfigs["redirect_url_enabled"] = false
        defaultConfigs["redirect_url"] = ""

        defaultConfigs["show_clean_history_interstitial"] = false

        defaultConfigs["enabled_switch_pin"] = false

        defaultConfigs["pin_data"] = ""

        defaultConfigs["pin_ms_data"] = ""

        defaultConfigs["redirected_site_url"] = ""

        // A home_page_variant of 0 is turned into -1 by setHomePageVariant, so with this default
        // the variant stays unassigned.
        defaultConfigs["home_page_variant"] = 0L

        defaultConfigs["pin_shortcuts_enabled"] = false

        defaultConfigs["shortcuts_domains"] = ""

        defaultConfigs["shortcuts_period"] = 0L

        defaultConfigs["gclid_inter_redirect_enabled"] = false

        defaultConfigs["adblock_timer_feature_enabled"] = false

        // setAdBlockRIPeriod stores this 1 when the fetched config has no value under the key; the
        // same holds for the proxy duration below.
        defaultConfigs["adblocking_timer_duration"] = 1L

        defaultConfigs["adblock_white_domains"] = ""

        defaultConfigs["proxy_timer_feature_enabled"] = false

        defaultConfigs["proxy_timer_duration"] = 1L

        defaultConfigs["running_process_tool_enabled"] = false

        defaultConfigs["running_process_tool_ads_enabled"] = false

        defaultConfigs["running_process_tool_enabled_ref_main_gclid_fb"] = true

        defaultConfigs["running_process_tool_ads_enabled_ref_main_gclid_fb"] = true

        defaultConfigs["play_video_inter_enabled"] = false

        defaultConfigs["play_video_inter_period"] = 0L

        defaultConfigs["play_video_inter_event_count"] = 0L

        defaultConfigs["new_menu_feature_enabled"] = false

        // The quiz and games URLs are the only URL defaults here that are not empty, so
        // setNewMenuFeatureQuiz and setNewMenuFeatureGames store a usable URL even when the remote
        // lacks them.
        defaultConfigs["feature_games_url"] = "https://dsbrowser.atmegame.com/"

        defaultConfigs["feature_quiz_url"] = "https://dsbrowser.atmequiz.com/"

        defaultConfigs["persist_notif_view_variant"] = 0L

        defaultConfigs["persist_notif_data"] = ""

        // Returned by getCountRedirectBeforeAd whenever the remote snapshot has no such key.
        defaultConfigs["count_redirect_before_ad"] = 3L

        defaultConfigs["prevent_inter_showing_during_timeout"] = 10L

        defaultConfigs["show_pause_dlg_on_msm_enabled"] = false

        defaultConfigs["bonus_dlg_enabled"] = false

        defaultConfigs["bonus_dlg_variant"] = 0L

        defaultConfigs["bonus_dlg_image"] = ""

        defaultConfigs["bonus_dlg_text"] = ""

        defaultConfigs["bonus_dlg_btn_caption"] = ""

        defaultConfigs["bonus_dlg_url"] = ""

        defaultConfigs["video_lst_enabled"] = false

        defaultConfigs["bonus_dlg_url"] = ""

        // Stored as a String, unlike the numeric defaults, so only the String helpers can read it;
        // getLong's cast would throw, be recorded, and return 0.
        defaultConfigs["userx_percent"] = "20"

        defaultConfigs["homepage_variant_gclid"] = 0L

        defaultConfigs["homepage_variant_validutm"] = 0L

        defaultConfigs["homepage_variant_validmain"] = 0L

        // These two mirror the hard-coded fallbacks in getMinProxyForRewarded and
        // getMinProxyForInter, which read Firebase directly.
        defaultConfigs["homepage_vpn_min_for_rewarded"] = 120L

        defaultConfigs["homepage_vpn_min_for_inter"] = 10L
    }

    /**
     * Returns at once: the remote fetch finishes later on its own, and successListener runs only
     * if that fetch succeeds. Nothing here calls the listener on failure.
     */
    public fun init(context: Context, successListener: () -> Unit) {
        Log.d(TAG, "init")

        // Sent before the fetch starts, so it marks each call of init, not its outcome.
        AnalyticUtils.sendEvent("app_config_init")

        initRemoteConfig(context, successListener)
        Log.d(TAG, "init: firebase initialized")

        // Runs right after the fetch is started and does not wait for it; the empty lambda
        // discards any result from InstallHelper.
        InstallHelper.initialize(context) { }
    }

    /**
     * Everything inside the listeners runs when the Task completes, which for Play Services Tasks
     * without an executor is the main thread. That is after init has already returned.
     */
    private fun initRemoteConfig(context: Context, successListener: () -> Unit) {
        Log.d(TAG, "initRemoteConfig")
        val startTime = Date().time
        // On a cold start remoteConfigs is still null, so this event carries the defaults; a
        // second call in the same process sends the previous snapshot instead.
        AnalyticUtils.sendEvent("remote_config_init", false, getConfigs())

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The builder's default settings are applied. The call is not awaited before
        // fetchAndActivate starts.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // fetchAndActivate both downloads and activates, so getAll and the direct Firebase getters
        // below already see the new values.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                val fetchingTime = Date().time - startTime
                if (task.isSuccessful) {
                    Log.d(TAG, "initRemoteConfig: success")
                    // Must be set before any of the set* calls below, because they read through
                    // getBoolean, getLong and getStringNotRef, which consult this snapshot.
                    remoteConfigs = firebaseRemoteConfig.all
                    setRemoteAdIdList(firebaseRemoteConfig)
                    Log.d(TAG, "initRemoteConfig: remoteConfigs=$remoteConfigs")
                    // Called before the preference writes that follow. A listener that reads
                    // preference-backed getters such as getShortcutDomains still sees the values
                    // saved by the previous successful launch.
                    successListener()

                    val configs = getConfigs()
                    configs["time"] = fetchingTime
                    // toSeconds truncates, so a fetch of 2500 ms reports time 2500 and
                    // time_in_seconds 2.
                    configs["time_in_seconds"] = TimeUnit.MILLISECONDS.toSeconds(fetchingTime)
                    AnalyticUtils.sendEvent("remote_config_success", false, configs)

                    //userx
                    AnalyticUtils.sendEvent(
                        "ab_test_group", false, mutableMapOf(
                            "group" to firebaseRemoteConfig.getString("ab_test_group"),
                            "test_name" to firebaseRemoteConfig.getString("ab_test_name"),
                        )
                    )
                    // Builds one event name from two remote strings, for example name "menu" and
                    // group "b" give "ab_test_menu_b"; when both keys are missing, the Firebase
                    // default of "" yields "ab_test__".
                    UserX.addEvent(
                        "ab_test_"
                                + firebaseRemoteConfig.getString("ab_test_name")
                                + "_"
                                + firebaseRemoteConfig.getString("ab_test_group")
                    )

                    //init start page site
                    val enabledSite = firebaseRemoteConfig.getBoolean(RC_ENABLED_SITE)
                    val enabled = firebaseRemoteConfig.getBoolean(RC_ENABLED_SWITCH_PIN)
                    // Inside the if below, enabled is true, so setSwitchStartPageSite can only
                    // ever receive "enabled" from here.
                    val enabledBool = if (enabled) "enabled" else "disabled"
                    AnalyticUtils.sendEvent(
                        "config_init_switch_start_page_success",
                        false,
                        mutableMapOf(
                            "enabled" to enabledBool,
                            "enabled_site" to enabledSite
                        )
                    )
                    // The start-page switch and site are written only when both flags are on.
                    // Nothing in this object writes another value under that key, so once stored
                    // the switch stays "enabled" on later launches. getStartPageSite still
                    // rechecks enabled_site live.
                    if (enabledSite && enabled) {
                        setSwitchStartPageSite(context, enabledBool)
                        initStartPageSite(context)
                    }
                    setUpdatingRemoteConfigs(context, firebaseRemoteConfig)
                    //init redirect urls
                    val isEnabled = firebaseRemoteConfig.getBoolean(RC_REDIRECT_URL_ENABLED)
                    Log.d(TAG, "initOverrideUrlsConfig: success; $isEnabled")
                    // playAdTime holds the redirect_url string; it is cached in memory whether or
                    // not the redirect is enabled.
                    val playAdTime = firebaseRemoteConfig.getString(SP_REDIRECT_URL)
                    Log.d(TAG, "initOverrideUrlsConfig: url = $playAdTime")
                    AnalyticUtils.sendEvent(
                        "config_init_override_urls_success",
                        false,
                        mutableMapOf(
                            "enabled" to isEnabled,
                            "url" to playAdTime
                        )
                    )
                    setSwitchRedirectUrlEnabled(context, isEnabled)
                    setRedirectUrl(context, playAdTime)
                    //clean history
                    if (!getStateFlagCleanHistoryInterstitial(context)) {
                        setFlagCleanHistoryInterstitial(
                            context,
                            firebaseRemoteConfig.getBoolean(SP_SHOW_CLEAN_HISTORY_INTERSTITIAL)
                        )
                        setStateFlagCleanHistoryInterstitial(context)
                    }

                    setSafeSearch(context)

                    // getHomePageVariant also returns -1 for users who are neither valid UTM nor
                    // gclid, so for those users the stored variant is rewritten on every
                    // successful fetch.
                    if (getHomePageVariant(context) == -1L) {
                        setHomePageVariant(context)
                    }

                    // A remote -1 clears the stored variant after the step above. Example: remote
                    // -1 is stored as -1 by setHomePageVariant, then reset to -1 here; remote 3 is
                    // stored as 3 and kept on later launches.
                    if (firebaseRemoteConfig.getLong(RC_HOME_PAGE_VARIANT) == -1L) {
                        resetHomePageVariant(context)
                    }

                    // These calls run on every successful fetch and overwrite the stored copies,
                    // unlike the latched values above and below.
                    setPinShortcutsEnabled(context)

                    setShortcutDomains(context)

                    setShortcutsPeriod(context)

                    setAdBlockRIEnabled(context)

                    setAdBlockRIPeriod(context)

                    setAdblockWhiteDomains(context)

                    setProxyRIEnabled(context)

                    setProxyRIPeriod(context)

                    setNewMenuFeatureEnabled(context)

                    setNewMenuFeatureQuiz(context)

                    setNewMenuFeatureGames(context)

                    // Each of these three variants is written once, while its stored value is
                    // still the -1 sentinel. A remote 0 is stored as 0 and is then kept, while a
                    // remote -1 keeps it open for the next fetch.
                    if (getHomePageGcLid(context) == -1L) setHomePageGcLid(context)

                    if (getHomePageMainStream(context) == -1L) setHomePageMainStream(context)

                    if (getHomePageValidUtm(context) == -1L) setHomePageValidUtm(context)
                } else {
                    // The task completed without success, so the old snapshot is dropped and the
                    // helper getters fall back to defaultConfigs.
                    Log.d(TAG, "initRemoteConfig: not success")
                    val configs = getConfigs()
                    configs["time"] = fetchingTime
                    configs["time_in_seconds"] = TimeUnit.MILLISECONDS.toSeconds(fetchingTime)
                    AnalyticUtils.sendEvent("remote_config_not_success", false, configs)

                    AnalyticUtils.sendEvent("config_init_override_urls_not_success")
                    AnalyticUtils.sendEvent(
                        "config_init_switch_start_page_not_success"
                    )

                    remoteConfigs = null
                }
            }.addOnFailureListener {
                Log.d(TAG, "initRemoteConfig: failure")
                val configs = getConfigs()
                // Only the raw millisecond time is added here, with no time_in_seconds.
                configs.put("time", Date().time - startTime)
                AnalyticUtils.sendEvent("remote_config_failure", false, configs)

                AnalyticUtils.sendEvent("config_init_override_urls_failure")
                AnalyticUtils.sendEvent("config_init_switch_start_page_failure")

                remoteConfigs = null
            }
    }

    /**
     * Reads Firebase directly, and the Firebase default of 0 is treated as unset: remote 0 gives
     * 10, remote 30 gives 30.
     */
    fun getMinProxyForInter(): Long {
        val rc = FirebaseRemoteConfig.getInstance().getLong(RC_HOMEPAGE_VPN_MIN_FOR_INTER)
        return if (rc != 0L) rc else 10L
    }

    /**
     * Same pattern as getMinProxyForInter: a remote 0 or a missing key gives 120, any other value
     * is returned unchanged.
     */
    fun getMinProxyForRewarded(): Long {
        val rc = FirebaseRemoteConfig.getInstance().getLong(RC_HOMEPAGE_VPN_MIN_FOR_REWARDED)
        return if (rc != 0L) rc else 120L
    }

    /**
     * Reports whether the clean-history value has already been latched by a successful fetch;
     * false on a fresh install.
     */
    private fun getStateFlagCleanHistoryInterstitial(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(SP_FLAG_CLEAN_HISTORY_INTERSTITIAL, false)
    }

    private fun setStateFlagCleanHistoryInterstitial(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(SP_FLAG_CLEAN_HISTORY_INTERSTITIAL, true).apply()
    }

    private fun setFlagCleanHistoryInterstitial(context: Context, showCHInterstitial: Boolean) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(SP_SHOW_CLEAN_HISTORY_INTERSTITIAL, showCHInterstitial).apply()
    }

    /**
     * false until the first successful fetch stores the remote show_clean_history_interstitial
     * value.
     */
    fun getFlagCleanHistoryInterstitial(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(SP_SHOW_CLEAN_HISTORY_INTERSTITIAL, false)
    }

    private fun setSafeSearch(context: Context) {
        // Mode 0 is MODE_PRIVATE; the file name "settings" differs from SP_NAME, so the value
        // lands where other settings code reads it.
        val settingsSP = context.getSharedPreferences("settings", 0)
        // The value of switch_safe_search_off, or its _ref variant for UTM users, is stored
        // negated under safe_search_enabled in the separate "settings" file.
        val isSafeSearchOff = getBoolean(context, "switch_safe_search_off")
        settingsSP.edit().putBoolean("safe_search_enabled", !isSafeSearchOff).apply()
    }

    /**
     * Example: remote 0, or a missing key whose default is 0, stores -1, meaning unassigned;
     * remote 2 stores 2. The read goes through getLong, so it needs remoteConfigs already set.
     */
    private fun setHomePageVariant(context: Context) {
        val remoteHomePageVariant = getLong(context, RC_HOME_PAGE_VARIANT)
        val homePageVariant = if (remoteHomePageVariant == 0L) -1L else remoteHomePageVariant
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_HOME_PAGE_VARIANT, homePageVariant).apply()
    }

    private fun resetHomePageVariant(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_HOME_PAGE_VARIANT, -1L).apply()
    }

    /**
     * Returns -1 for any user who is neither a valid UTM nor a valid gclid install, whatever value
     * is stored; otherwise it returns the stored value, or -1 if none exists.
     */
    fun getHomePageVariant(context: Context): Long {
        val variant = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(RC_HOME_PAGE_VARIANT, -1L)
        if (!BrowserApp.isValidUtmSource(context) && !BrowserApp.isValidGclid(context)) {
            return -1L
        }
        return variant
    }

    /**
     * Stores the remote value as it is, including 0. The getter returns the -1 sentinel only until
     * the first store; the mainstream and UTM pairs below follow the same rule.
     */
    private fun setHomePageGcLid(context: Context) {
        val remoteHomePageVariant = getLong(context, RC_HOMEPAGE_VARIANT_GCLID)
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_HOMEPAGE_VARIANT_GCLID, remoteHomePageVariant).apply()
    }

    fun getHomePageGcLid(context: Context): Long {
        val variant = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(RC_HOMEPAGE_VARIANT_GCLID, -1L)
        return variant
    }

    private fun setHomePageMainStream(context: Context) {
        val remoteHomePageVariant = getLong(context, RC_HOMEPAGE_VARIANT_VALIDMAIN)
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_HOMEPAGE_VARIANT_VALIDMAIN, remoteHomePageVariant).apply()
    }

    fun getHomePageMainStream(context: Context): Long {
        val variant = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(RC_HOMEPAGE_VARIANT_VALIDMAIN, -1L)
        return variant
    }

    private fun setHomePageValidUtm(context: Context) {
        val remoteHomePageVariant = getLong(context, RC_HOMEPAGE_VARIANT_VALIDUTM)
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_HOMEPAGE_VARIANT_VALIDUTM, remoteHomePageVariant).apply()
    }

    fun getHomePageValidUtm(context: Context): Long {
        val variant = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(RC_HOMEPAGE_VARIANT_VALIDUTM, -1L)
        return variant
    }

    /**
     * Uses the NotRef lookup, so UTM users read the same key as everyone else. The getter below
     * returns false before the first successful fetch.
     */
    private fun setAdBlockRIEnabled(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(
                RC_ADBLOCK_RI_ENABLED,
                getBooleanNotRef(context, RC_ADBLOCK_RI_ENABLED)
            ).apply()
    }

    fun getAdBlockRIEnabled(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(RC_ADBLOCK_RI_ENABLED, false)
    }

    /**
     * getLong gives the remote value, or 1 from defaultConfigs when the key is missing; the getter
     * returns 0 if nothing has been stored yet.
     */
    private fun setAdBlockRIPeriod(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_ADBLOCK_RI_PERIOD, getLong(context, RC_ADBLOCK_RI_PERIOD)).apply()
    }

    fun getAdBlockRIPeriod(context: Context): Long {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE).getLong(RC_ADBLOCK_RI_PERIOD, 0)
    }

    private fun setProxyRIEnabled(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(
                RC_PROXY_RI_ENABLED,
                getBooleanNotRef(context, RC_PROXY_RI_ENABLED)
            ).apply()
    }

    fun getProxyRIEnabled(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(RC_PROXY_RI_ENABLED, false)
    }

    /**
     * The new-menu flag and the quiz and games URLs are refreshed together on each successful
     * fetch and read back from preferences.
     */
    private fun setNewMenuFeatureEnabled(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(RC_NEW_MENU_FEATURE_ENABLED, getBooleanNotRef(context, RC_NEW_MENU_FEATURE_ENABLED))
            .apply()
    }

    fun getNewMenuFeatureEnabled(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean( RC_NEW_MENU_FEATURE_ENABLED, false)
    }

    private fun setNewMenuFeatureQuiz(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putString(RC_FEATURE_QUIZ_URL, getStringNotRef(context, RC_FEATURE_QUIZ_URL)).apply()
    }

    /**
     * Returns "" before the first successful fetch; afterwards it returns the remote URL, or the
     * built-in default when the remote lacks the key.
     */
    fun getNewMenuFeatureQuiz(context: Context): String {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE).getString(RC_FEATURE_QUIZ_URL, "") ?: ""
    }

    private fun setNewMenuFeatureGames(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putString(RC_FEATURE_GAMES_URL, getStringNotRef(context, RC_FEATURE_GAMES_URL)).apply()
    }

    fun getNewMenuFeatureGames(context: Context): String {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE).getString(RC_FEATURE_GAMES_URL, "") ?: ""
    }

    private fun setProxyRIPeriod(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_PROXY_RI_PERIOD, getLong(context, RC_PROXY_RI_PERIOD)).apply()
    }

    fun getProxyRIPeriod(context: Context): Long {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE).getLong(RC_PROXY_RI_PERIOD, 0)
    }

    private fun setPinShortcutsEnabled(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putBoolean(
                RC_PIN_SHORTCUTS_ENABLED,
                getBooleanNotRef(context, RC_PIN_SHORTCUTS_ENABLED)
            ).apply()
    }

    fun getPinShortcutsEnabled(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(RC_PIN_SHORTCUTS_ENABLED, false)
    }

    /**
     * Stored exactly as fetched, with no parsing or validation here; callers receive the raw
     * string.
     */
    private fun setShortcutDomains(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putString(RC_SHORTCUT_DOMAINS, getStringNotRef(context, RC_SHORTCUT_DOMAINS)).apply()
    }

    fun getShortcutDomains(context: Context): String {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getString(RC_SHORTCUT_DOMAINS, "") ?: ""
    }

    private fun setAdblockWhiteDomains(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putString(RC_ADBLOCK_WHITE_DOMAINS, getStringNotRef(context, RC_ADBLOCK_WHITE_DOMAINS)).apply()
    }

    fun getAdblockWhiteDomains(context: Context): String {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getString(RC_ADBLOCK_WHITE_DOMAINS, "") ?: ""
    }

    private fun setShortcutsPeriod(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(RC_SHORTCUTS_PERIOD, getLong(context, RC_SHORTCUTS_PERIOD)).apply()
    }

    fun getShortcutsPeriod(context: Context): Long {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(RC_SHORTCUTS_PERIOD, 0)
    }

    /**
     * Stores the variant read straight from Firebase, using the _ref key for UTM users. A key
     * absent remotely yields Firebase's 0, so after a successful fetch the stored value is never
     * the -1 sentinel.
     */
    private fun setUpdatingRemoteConfigs(
        context: Context, firebaseRemoteConfig: FirebaseRemoteConfig,
    ) {
        setDefaultBrowserVariant(context,
            firebaseRemoteConfig.getLong(
                if (BrowserApp.isValidUtmSource(context)) "default_browser_variant_ref"
                else "default_browser_variant")
        )

    }

    /**
     * Reads Firebase directly with a _ref suffix for UTM users, for example key "x" becomes
     * "x_ref"; a missing key gives Firebase's false, and defaultConfigs is not consulted.
     */
    fun getUpdatingRemoteConfig(context: Context, key: String): Boolean {
        val result = if (
            BrowserApp.isValidUtmSource(context)
        ) FirebaseRemoteConfig.getInstance().getBoolean("${key}_ref")
        else FirebaseRemoteConfig.getInstance().getBoolean(key)
        return result
    }

    /**
     * The Long is narrowed with toInt; it falls back to 0 when the remote lacks the key, because
     * that is the default entry.
     */
    fun getPersistNotificationVariant(context: Context): Int {
        return getLong(context, RC_PERSIST_NOTIF_VIEW_VARIANT).toInt()
    }

    /**
     * NotRef lookup, so every install source reads the same persist_notif_data string; it is ""
     * unless the remote supplies one.
     */
    fun getPersistNotificationData(context: Context): String {
        return getStringNotRef(context, RC_PERSIST_NOTIF_DATA)
    }

    fun getCountRedirectBeforeAd(context: Context): Int {
        return getLong(context, RC_COUNT_REDIRECT_BEFORE_AD).toInt()
    }

    /**
     * Both flags use the NotRef lookup, so they do not vary by install source; each falls back to
     * the false default.
     */
    fun getPauseDialogEnabled(context: Context): Boolean {
        return getBooleanNotRef(context, RC_SHOW_PAUSE_DIALOG_ON_MSM)
    }

    fun getVideoLstEnabled(context: Context): Boolean {
        return getBooleanNotRef(context, RC_VIDEO_LST_ENABLED)
    }

    /**
     * Stores epoch milliseconds, which canShowInter compares against the current time.
     */
    fun setInterLastShowTime(context: Context) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong("last_show_time_inter", System.currentTimeMillis()).apply()
    }

    /**
     * Allowed when no show was ever recorded (0), or when the timeout has elapsed. Example: last
     * show at 1,000,000 ms with a 10 s timeout is allowed from 1,010,000 ms onward.
     */
    fun canShowInter(context: Context): Boolean {
        val lastShowInter = context.getSharedPreferences(SP_NAME, 0)
            .getLong("last_show_time_inter", 0)
        val timeOut = getInterShowingTimeout(context)
        return lastShowInter == 0L || (lastShowInter + (timeOut * 1000) <= System.currentTimeMillis())
    }

    private fun getInterShowingTimeout(context: Context): Int {
        // A timeout below 10 seconds, including 0 or a negative value, becomes 10; 30 stays 30. A
        // failed getLong also yields 0, and so 10.
        val timeout = getLong(context, RC_PREVENT_INTER_SHOWING_DURING_TIMEOUT).toInt()
        return if (timeout == 0 || timeout < 10) 10 else timeout
    }

    /**
     * Runs only on a successful fetch and overwrites the AdsWrapper fields each time. A key absent
     * from the remote config sets the matching id to Firebase's "" default.
     */
    private fun setRemoteAdIdList(firebaseRemoteConfig: FirebaseRemoteConfig) {
        AdsWrapper.ID_INTERSTITIAL_ADMOB_SPLASH =
            firebaseRemoteConfig.getString("ID_INTERSTITIAL_ADMOB_SPLASH")
        AdsWrapper.ID_INTERSTITIAL_ADMOB_REDIRECT =
            firebaseRemoteConfig.getString("ID_INTERSTITIAL_ADMOB_REDIRECT")
        AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER =
            firebaseRemoteConfig.getString("ID_INTERSTITIAL_ADMOB_OTHER")
        AdsWrapper.ID_REWARDED_ADMOB_PROXY_CONNECT =
            firebaseRemoteConfig.getString("ID_REWARDED_ADMOB_PROXY_CONNECT")
        AdsWrapper.ID_NATIVE_ADMOB_HOMEPAGE =
            firebaseRemoteConfig.getString("ID_NATIVE_ADMOB_HOMEPAGE")
        AdsWrapper.ID_NATIVE_ADMOB_REDIRECT =
            firebaseRemoteConfig.getString("ID_NATIVE_ADMOB_REDIRECT")
    }

    /**
     * Adds _ref for valid UTM users, then tries the snapshot and then defaultConfigs; an unknown
     * key yields false. Example: a UTM user asking for switch_safe_search_off with no fetch yet
     * gets the default of switch_safe_search_off_ref, which is false.
     */
    fun getBoolean(context: Context, originKey: String): Boolean {
        var key = originKey
        if (BrowserApp.isValidUtmSource(context))
            key = "${originKey}_ref"
        var result = false
        if (remoteConfigs != null) {
            if (remoteConfigs!!.containsKey(key)) {
                // A present remote value wins over the default even if it parses as false; no
                // default is consulted for such a key.
                result = remoteConfigs!![key]?.asBoolean() ?: false
            } else if (defaultConfigs.containsKey(key)) {
                // The cast throws if the default stored under this key is not a Boolean; unlike
                // getLong, this method does not catch it.
                result = defaultConfigs[key] as Boolean
            }
        } else if (defaultConfigs.containsKey(key)) {
            result = defaultConfigs[key] as Boolean
        }
        Log.d(TAG, "getBoolean: $key=$result")
        return result
    }

    /**
     * Same lookup order as getBoolean but never adds _ref, so every install source shares one key.
     */
    private fun getBooleanNotRef(context: Context, originKey: String): Boolean {
        var result = false
        if (remoteConfigs != null) {
            if (remoteConfigs!!.containsKey(originKey)) {
                result = remoteConfigs!![originKey]?.asBoolean() ?: false
            } else if (defaultConfigs.containsKey(originKey)) {
                result = defaultConfigs[originKey] as Boolean
            }
        } else if (defaultConfigs.containsKey(originKey)) {
            result = defaultConfigs[originKey] as Boolean
        }
        return result
    }

    /**
     * Never adds _ref, so UTM users read the plain key. Example: with the snapshot lacking
     * count_redirect_before_ad, the default 3 is returned.
     */
    fun getLong(context: Context, originKey: String): Long {
        val key = originKey
        try {
            var result = 0L
            if (remoteConfigs != null) {
                if (remoteConfigs!!.containsKey(key)) {
                    result = remoteConfigs!![key]?.asLong() ?: 0L
                } else if (defaultConfigs.containsKey(key)) {
                    result = defaultConfigs[key] as Long
                }
            } else if (defaultConfigs.containsKey(key)) {
                result = defaultConfigs[key] as Long
            }
            Log.d(TAG, "getLong: $key=$result")
            return result
        } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e); return 0L; }

    }

    /**
     * String counterpart of getBoolean, with the same _ref rule and lookup order; it yields ""
     * when neither source has the key.
     */
    fun getString(context: Context, originKey: String): String {
        var key = originKey
        if (BrowserApp.isValidUtmSource(context))
            key = "${originKey}_ref"
        var result = ""
        if (remoteConfigs != null) {
            if (remoteConfigs!!.containsKey(key)) {
                result = remoteConfigs!![key]?.asString() ?: ""
            } else if (defaultConfigs.containsKey(key)) {
                result = defaultConfigs[key] as String
            }
        } else if (defaultConfigs.containsKey(key)) {
            result = defaultConfigs[key] as String
        }
        Log.d(TAG, "getString: $key=$result")
        return result
    }

    /**
     * Same as getString without the _ref suffix; used for values that are shared by all install
     * sources, such as domain lists and menu URLs.
     */
    fun getStringNotRef(context: Context, originKey: String): String {
        var key = originKey
        var result = ""
        if (remoteConfigs != null) {
            if (remoteConfigs!!.containsKey(key)) {
                result = remoteConfigs!![key]?.asString() ?: ""
            } else if (defaultConfigs.containsKey(key)) {
                result = defaultConfigs[key] as String
            }
        } else if (defaultConfigs.containsKey(key)) {
            result = defaultConfigs[key] as String
        }
        return result
    }

    private fun isEnabledStartPageSwitch(context: Context): Boolean {
        // Compares against the exact text "enabled"; an unset switch reads as "" and counts as
        // disabled.
        val isEnabled = AppConfigUtils.getSwitchStartPageSiteEnabled(context) == "enabled"
        Log.d(TAG, "isEnabledStartPageSwitch: $isEnabled")
        return isEnabled
    }

    /**
     * Builds a fresh mutable map so callers can add time fields without touching defaultConfigs.
     * Remote values are turned into strings (true becomes "true"), while defaults keep their
     * Boolean, Long or String types.
     */
    private fun getConfigs(): MutableMap<String, Any> {
        return if (remoteConfigs != null) {
            remoteConfigs!!.mapValues { it.value.asString() }.toMutableMap<String, Any>()
        } else
            defaultConfigs.toMutableMap()
    }

    fun getFlagEnabledSite(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(RC_ENABLED_SITE)
    }

    /**
     * Returns a SiteData with empty URL and id -1 when enabled_site is off or the list for the
     * user's source is empty.
     */
    fun getVideoSiteData(context: Context): SiteData {

        val isEnabledSite = FirebaseRemoteConfig.getInstance().getBoolean(RC_ENABLED_SITE)
        if (!isEnabledSite) {
            AnalyticUtils.sendEvent("Config: site disabled")
            return SiteData("", "", -1, "")
        }

        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isGclid = BrowserApp.isValidGclid(context)
        val isFbFlow = BrowserApp.isValidFBFlow(context)
        val sharedPreferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)

        val siteList = getSiteList(isUtm, isMainStream, isGclid, isFbFlow)
        if (siteList.isEmpty()) {
            AnalyticUtils.sendEvent("Config: site list empty")
            return SiteData("", "", -1, "")
        }

        // The first call after install takes entry 0 and clears the flag before returning; every
        // later call picks an entry at random.
        val isFirstVideoShow = sharedPreferences.getBoolean(SP_IS_FIRST_VIDEO_SHOW, true)
        if (isFirstVideoShow) {
            sharedPreferences.edit().putBoolean(SP_IS_FIRST_VIDEO_SHOW, false).apply()
            return SiteData("", siteList[0].url, -1, siteList[0].iconUri)
        }

        // The random pick is uniform over 0 to size-1; with a single entry it always returns index
        // 0.
        val i = (0..siteList.size - 1).random()
        return SiteData("", siteList[i].url, -1, siteList[i].iconUri)
    }

    private fun getSiteList(
        isUtm: Boolean,
        isMainStream: Boolean,
        isGclid: Boolean,
        isFBFlow: Boolean,
    ): List<SiteData> {
        // Source priority is mainstream, then UTM, then gclid, then FB flow, with organic as the
        // catch-all; a user matching several gets the first that applies.
        val siteListConfigKey = if (isMainStream)
            "banner_site_ms_list"
        else if (isUtm)
            "banner_site_list"
        else if (isGclid)
            "banner_site_gclid_list"
        else if (isFBFlow)
            "banner_site_fb_flow_list"
        else
            "banner_site_organic_list"
        val json = FirebaseRemoteConfig.getInstance().getString(siteListConfigKey)
        val gson = GsonBuilder().create()

        val siteList = try {
            // The anonymous TypeToken keeps the List<SiteData> element type, so Gson builds
            // SiteData objects rather than generic maps.
            gson.fromJson<List<SiteData>>(json, object : TypeToken<List<SiteData>>() {}.type)
        } catch (e: Exception) {
            val errorAttrs = mutableMapOf<String, Any?>(
                "rc_json_site_list" to json,
                "exception" to (e.message ?: "unknown exception")
            )
            AnalyticUtils.sendEvent("site_list_error", false, errorAttrs)
            emptyList()
        }
        // Gson returns null rather than throwing for empty input, which happens when the remote
        // key is missing and getString yields ""; that case is reported too.
        if (siteList == null) {
            val errorAttrs = mutableMapOf<String, Any?>(
                "rc_json_site_list" to json
            )
            AnalyticUtils.sendEvent("site_list_error", false, errorAttrs)
        }
        return siteList ?: emptyList()
    }

    private fun setDefaultBrowserVariant(context: Context, variant: Long) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putLong(SP_DEFAULT_BROWSER_VARIANT, variant).apply()
    }

    /**
     * -1 means no successful fetch has stored a variant yet.
     */
    public fun getDefaultBrowserVariant(context: Context): Long {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getLong(SP_DEFAULT_BROWSER_VARIANT, -1L)
    }

    private fun setSwitchStartPageSite(context: Context, enabled: String) {
        Log.d(TAG, "setSwitchStartPageSite: $enabled")
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit()
            .putString(SP_SWITCH_START_PAGE_SITE_ENABLED, enabled).apply()
    }

    /**
     * "" when nothing has been stored; only initRemoteConfig writes this key, and then only the
     * value "enabled".
     */
    private fun getSwitchStartPageSiteEnabled(context: Context): String {
        val ret =
            context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
                .getString(SP_SWITCH_START_PAGE_SITE_ENABLED, "") ?: ""
        Log.d(TAG, "getSwitchStartPageSiteEnabled: $ret")
        return ret
    }

    private fun getSwitchRedirectUrlEnabled(context: Context): Boolean {
        // Non-UTM users always get false here, whatever the in-memory flag holds.
        if (!BrowserApp.isValidUtmSource(context)) return false
        val ret = isRedirectUrlEnabled
        Log.d(TAG, "getSwitchRedirectUrlEnabled: $ret")
        return ret
    }

    private fun setSwitchRedirectUrlEnabled(context: Context, enabled: Boolean) {
        Log.d(TAG, "setSwitchRedirectUrlEnabled: $enabled")
        isRedirectUrlEnabled = enabled
    }

    /**
     * Returns "" whenever the redirect is disabled or the user is not a valid UTM install.
     */
    fun getRedirectUrl(context: Context): String {
        // A non-empty cached value is returned only while the redirect is enabled for a valid UTM
        // source. setRedirectUrl stores the fetched URL whatever redirect_url_enabled says.
        val isEnabled = getSwitchRedirectUrlEnabled(context)
        if (redirectUrl.length > 0 && isEnabled) return redirectUrl

        // Reached with an empty cache, for example when the fetched URL was ""; it rereads
        // Firebase and caches the result, so an empty remote value is reread on each call.
        if (isEnabled && BrowserApp.isValidUtmSource(context)) {
            val ret =
                FirebaseRemoteConfig.getInstance().getString(SP_REDIRECT_URL)
            Log.d(TAG, "getRedirectUrl: $ret")
            redirectUrl = ret
            return ret
        } else {
            return ""
        }
    }

    /**
     * Stores the URL in memory only; it is not persisted to preferences.
     */
    private fun setRedirectUrl(context: Context, url: String) {
        Log.d(TAG, "setRedirectUrl: $url")
        redirectUrl = url
    }

    /**
     * This getter and those below read Firebase directly, so they return Firebase's static
     * defaults (false, 0 or "") when a key is missing; defaultConfigs plays no part.
     */
    fun getRedirectedSiteUrl(): String {
        return FirebaseRemoteConfig.getInstance().getString(RC_REDIRECTED_SITE_URL)
    }

    fun getPlayVideoInterEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(RC_PLAY_VIDEO_INTER_ENABLED)
    }

    /**
     * The remote Long is narrowed with toInt, as in getBonusDlgVariant below.
     */
    fun getPlayVideoInterPeriod(): Int {
        return FirebaseRemoteConfig.getInstance().getLong(RC_PLAY_VIDEO_INTER_PERIOD).toInt()
    }

    fun getPlayVideoInterEventCount(): Long {
        return FirebaseRemoteConfig.getInstance().getLong(RC_PLAY_VIDEO_INTER_EVENT_COUNT)
    }

    fun getBonusDlgEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(RC_BONUS_DLG_ENABLED)
    }

    fun getBonusDlgVariant(): Int {
        return FirebaseRemoteConfig.getInstance().getLong(RC_BONUS_DLG_VARIANT).toInt()
    }

    fun getBonusDlgImage(): String {
        return FirebaseRemoteConfig.getInstance().getString(RC_BONUS_DLG_IMAGE)
    }

    fun getBonusDlgText(): String {
        return FirebaseRemoteConfig.getInstance().getString(RC_BONUS_DLG_TEXT)
    }

    fun getBonusDlgBtnCaption(): String {
        return FirebaseRemoteConfig.getInstance().getString(RC_BONUS_DLG_BTN_CAPTION)
    }

    fun getBonusDlgURL(): String {
        return FirebaseRemoteConfig.getInstance().getString(RC_BONUS_DLG_URL)
    }

    /**
     * The stored site is used only when all three conditions hold: enabled_site is on, the stored
     * switch reads "enabled", and the install has a valid UTM source. Otherwise the built-in
     * fallback site with a bundled icon is returned.
     */
    fun getStartPageSite(context: Context): SiteData {
        val isEnabledSite = FirebaseRemoteConfig.getInstance().getBoolean(RC_ENABLED_SITE)
        if (isEnabledSite && isEnabledStartPageSwitch(context) && BrowserApp.isValidUtmSource(
                context
            )
        ) {
            val sharedPreferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)

            val url = sharedPreferences.getString(SP_START_PAGE_SITE_URL, "") ?: ""
            val title = sharedPreferences.getString(SP_START_PAGE_SITE_TITLE, "") ?: ""
            val iconUri = sharedPreferences.getString(SP_START_PAGE_SITE_ICON, "") ?: ""

            // Any empty stored value, as before initStartPageSite has run or after it stored an
            // empty field, falls back to the built-in site.
            if (url.isEmpty() || title.isEmpty() || iconUri.isEmpty()) {
                Log.d(
                    TAG,
                    "getStartPageSite: not initialized"
                )
                // not initialized
                return SiteData(
                    "Imgur",
                    "https://imgur.com",
                    _idIcon = R.drawable.ic_site_imgur
                )
            } else {
                // This branch requires a valid UTM source, so getBoolean always resolves
                // switch_safe_search_off_ref here. The text is joined with &, so the stored URL is
                // expected to carry a query string already.
                val urlWithSafe = if (getBoolean(context, "switch_safe_search_off")) {
                    "$url&safe=off"
                } else {
                    url
                }
                // An icon id of 0 with a non-empty icon URI marks a remotely supplied icon, unlike
                // the fallback, which uses a drawable id.
                return SiteData(title, urlWithSafe, _idIcon = 0, _iconUri = iconUri)
            }
        } else {
            return SiteData("Imgur", "https://imgur.com", _idIcon = R.drawable.ic_site_imgur)
        }
    }

    /**
     * Returns null for a null context, a disabled source, or when checkDefaultBrowser(context)
     * returns true. It returns "" when the source is enabled but its URL is empty.
     */
    fun getRemotePushSite(context: Context?): String? {
        if (context == null) return null
        val fbConfig = FirebaseRemoteConfig.getInstance()
        val disabled: Boolean
        // Here the priority is mainstream, FB flow, gclid, then UTM, unlike getSiteList and
        // getRemoteStartPageSite. Installs with no valid source are always treated as disabled.
        if (BrowserApp.isValidMainstreamSource(context)) disabled =
            !fbConfig.getBoolean("push_site_enabled_ms")
        else if (BrowserApp.isValidFBFlow(context)) disabled =
            !fbConfig.getBoolean("push_site_enabled_fb")
        else if (BrowserApp.isValidGclid(context)) disabled =
            !fbConfig.getBoolean("push_site_enabled_gclid")
        else if (BrowserApp.isValidUtmSource(context)) disabled =
            !fbConfig.getBoolean("push_site_enabled_utm")
        else disabled = true

        if (!disabled) {
            if (checkDefaultBrowser(context)) {
                AnalyticUtils.sendEvent("getRemotePushSite return null cuz default browser")
                return null
            }
            var sourceId: String
            val remotePushSite: String
            // Must follow the same source order as the enable check above, so the URL comes from
            // the same source whose flag was tested.
            if (BrowserApp.isValidMainstreamSource(context)) {
                sourceId = BrowserApp.getUtmSource(context)
                remotePushSite = fbConfig.getString("push_site_url_ms")
            } else if (BrowserApp.isValidFBFlow(context)) {
                sourceId = BrowserApp.getUtmSource(context)
                remotePushSite = fbConfig.getString("push_site_url_fb")
            } else if (BrowserApp.isValidGclid(context)) {
                sourceId = "google_ads"
                remotePushSite = fbConfig.getString("push_site_url_gclid")
            } else if (BrowserApp.isValidUtmSource(context)) {
                sourceId = BrowserApp.getUtmSource(context)
                remotePushSite = fbConfig.getString("push_site_url_utm")
            } else {
                sourceId = ""
                remotePushSite = ""
            }
            Log.d("6666", "getRemotePushSite: sourceId = $sourceId")

            if (remotePushSite.length > 0) {
                // Appends the source as a query parameter. Example: a gclid install with
                // push_site_url_gclid "u" gives "u?source_id=google_ads".
                return "$remotePushSite?source_id=${sourceId}"
            }
            return remotePushSite
        }
        return null
    }

    /**
     * Organic installs read running_process_tool_enabled; any attributed source reads the
     * _ref_main_gclid_fb key. Both are read straight from Firebase, so a missing key gives false.
     */
    fun getRunningAppsToolEnabled(context: Context?): Boolean {
        if (context == null) return false
        val fbConfig = FirebaseRemoteConfig.getInstance()
        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isGclid = BrowserApp.isValidGclid(context)
        val isFBFlow = BrowserApp.isValidFBFlow(context)

        return if (!isUtm && !isMainStream && !isGclid && !isFBFlow) {
            fbConfig.getBoolean(RC_RUNNING_APPS_TOOL_ENABLED)
        } else {
            fbConfig.getBoolean(RC_RUNNING_APPS_TOOL_ENABLED_REF)
        }
    }

    /**
     * Same source split as getRunningAppsToolEnabled, applied to the ads flag for that tool.
     */
    fun getRunningAppsToolAdsEnabled(context: Context?): Boolean {
        if (context == null) return false
        val fbConfig = FirebaseRemoteConfig.getInstance()
        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isGclid = BrowserApp.isValidGclid(context)
        val isFBFlow = BrowserApp.isValidFBFlow(context)
        return if (!isUtm && !isMainStream && !isGclid && !isFBFlow) {
            fbConfig.getBoolean(RC_RUNNING_APPS_TOOL_ADS_ENABLED)
        } else {
            fbConfig.getBoolean(RC_RUNNING_APPS_TOOL_ADS_ENABLED_REF)
        }
    }

    /**
     * Always returns exactly three entries, so callers can index slots 0 to 2. A slot that is not
     * configured is a SiteData with empty strings and icon id 0.
     */
    fun getRemoteStartPageSite(context: Context?): List<SiteData> {
        val list = mutableListOf<SiteData>()
        if (context == null) {
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            return list
        }

        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isGclid = BrowserApp.isValidGclid(context)
        val isFBFlow = BrowserApp.isValidFBFlow(context)
        val fbConfig = FirebaseRemoteConfig.getInstance()
        // Priority is mainstream, gclid, UTM, then FB flow; each source has its own master switch,
        // and when that switch is off all three slots are blank.
        if (isMainStream) {
            val isMSHomeEnabled = fbConfig.getBoolean("pin_ms_home_enabled")
            if (!isMSHomeEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pin_ms_1_title")
            val url1 = fbConfig.getString("pin_ms_1_url")
            val iconUri1 = fbConfig.getString("pin_ms_1_icon")
            // A slot is filled only when title, URL and icon are all non-empty. For example, a
            // title and URL with an empty icon still give a blank placeholder, which keeps the
            // later slots in their positions.
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pin_ms_2_title")
            val url2 = fbConfig.getString("pin_ms_2_url")
            val iconUri2 = fbConfig.getString("pin_ms_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pin_ms_3_title")
            val url3 = fbConfig.getString("pin_ms_3_url")
            val iconUri3 = fbConfig.getString("pin_ms_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isGclid) {
            val isGclidHomeEnabled = fbConfig.getBoolean("pin_gclid_home_enabled")
            if (!isGclidHomeEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pin_gclid_1_title")
            val url1 = fbConfig.getString("pin_gclid_1_url")
            val iconUri1 = fbConfig.getString("pin_gclid_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pin_gclid_2_title")
            val url2 = fbConfig.getString("pin_gclid_2_url")
            val iconUri2 = fbConfig.getString("pin_gclid_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pin_gclid_3_title")
            val url3 = fbConfig.getString("pin_gclid_3_url")
            val iconUri3 = fbConfig.getString("pin_gclid_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isUtm) {
            val isHomePinEnabled = fbConfig.getBoolean("pin_home_enabled")
            if (!isHomePinEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pin_1_title")
            val url1 = fbConfig.getString("pin_1_url")
            val iconUri1 = fbConfig.getString("pin_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pin_2_title")
            val url2 = fbConfig.getString("pin_2_url")
            val iconUri2 = fbConfig.getString("pin_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pin_3_title")
            val url3 = fbConfig.getString("pin_3_url")
            val iconUri3 = fbConfig.getString("pin_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isFBFlow) {
            val isFbHomeEnabled = fbConfig.getBoolean("pin_fb_home_enabled")
            if (!isFbHomeEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pin_fb_1_title")
            val url1 = fbConfig.getString("pin_fb_1_url")
            val iconUri1 = fbConfig.getString("pin_fb_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pin_fb_2_title")
            val url2 = fbConfig.getString("pin_fb_2_url")
            val iconUri2 = fbConfig.getString("pin_fb_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pin_fb_3_title")
            val url3 = fbConfig.getString("pin_fb_3_url")
            val iconUri3 = fbConfig.getString("pin_fb_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))
        } else {
            // Installs with no valid source get three blank slots without any remote read.
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
        }
        return list
    }

    /**
     * Search-page counterpart of getRemoteStartPageSite, using the pinS keys and always returning
     * exactly four entries under the same per-slot and per-source rules.
     */
    fun getRemoteSearchPageSite(context: Context?): List<SiteData> {
        val list = mutableListOf<SiteData>()
        if (context == null) {
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            return list
        }

        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isGclid = BrowserApp.isValidGclid(context)
        val isFBFlow = BrowserApp.isValidFBFlow(context)

        val fbConfig = FirebaseRemoteConfig.getInstance()

        // Same source priority and master-switch rule as the start-page list: mainstream, gclid,
        // UTM, then FB flow.
        if (isMainStream) {
            val isMSSitePinEnabled = fbConfig.getBoolean("pin_ms_search_enabled")
            if (!isMSSitePinEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pinS_ms_1_title")
            val url1 = fbConfig.getString("pinS_ms_1_url")
            val iconUri1 = fbConfig.getString("pinS_ms_1_icon")
            // Each of the four slots needs a non-empty title, URL and icon to be filled; otherwise
            // a blank placeholder holds its position.
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pinS_ms_2_title")
            val url2 = fbConfig.getString("pinS_ms_2_url")
            val iconUri2 = fbConfig.getString("pinS_ms_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pinS_ms_3_title")
            val url3 = fbConfig.getString("pinS_ms_3_url")
            val iconUri3 = fbConfig.getString("pinS_ms_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))

            val title4 = fbConfig.getString("pinS_ms_4_title")
            val url4 = fbConfig.getString("pinS_ms_4_url")
            val iconUri4 = fbConfig.getString("pinS_ms_4_icon")
            if (title4.length > 0 && url4.length > 0 && iconUri4.length > 0)
                list.add(SiteData(title4, url4, 0, iconUri4))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isGclid) {
            val isGclidSitePinEnabled = fbConfig.getBoolean("pin_gclid_search_enabled")
            if (!isGclidSitePinEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pinS_gclid_1_title")
            val url1 = fbConfig.getString("pinS_gclid_1_url")
            val iconUri1 = fbConfig.getString("pinS_gclid_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pinS_gclid_2_title")
            val url2 = fbConfig.getString("pinS_gclid_2_url")
            val iconUri2 = fbConfig.getString("pinS_gclid_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pinS_gclid_3_title")
            val url3 = fbConfig.getString("pinS_gclid_3_url")
            val iconUri3 = fbConfig.getString("pinS_gclid_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))

            val title4 = fbConfig.getString("pinS_gclid_4_title")
            val url4 = fbConfig.getString("pinS_gclid_4_url")
            val iconUri4 = fbConfig.getString("pinS_gclid_4_icon")
            if (title4.length > 0 && url4.length > 0 && iconUri4.length > 0)
                list.add(SiteData(title4, url4, 0, iconUri4))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isUtm) {
            val isSitePinEnabled = fbConfig.getBoolean("pin_search_enabled")
            if (!isSitePinEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pinS_1_title")
            val url1 = fbConfig.getString("pinS_1_url")
            val iconUri1 = fbConfig.getString("pinS_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pinS_2_title")
            val url2 = fbConfig.getString("pinS_2_url")
            val iconUri2 = fbConfig.getString("pinS_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pinS_3_title")
            val url3 = fbConfig.getString("pinS_3_url")
            val iconUri3 = fbConfig.getString("pinS_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))

            val title4 = fbConfig.getString("pinS_4_title")
            val url4 = fbConfig.getString("pinS_4_url")
            val iconUri4 = fbConfig.getString("pinS_4_icon")
            if (title4.length > 0 && url4.length > 0 && iconUri4.length > 0)
                list.add(SiteData(title4, url4, 0, iconUri4))
            else
                list.add(SiteData("", "", 0, ""))
        } else if (isFBFlow) {
            val isFbSitePinEnabled = fbConfig.getBoolean("pin_fb_search_enabled")
            if (!isFbSitePinEnabled) {
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                list.add(SiteData("", "", 0, ""))
                return list
            }
            val title1 = fbConfig.getString("pinS_fb_1_title")
            val url1 = fbConfig.getString("pinS_fb_1_url")
            val iconUri1 = fbConfig.getString("pinS_fb_1_icon")
            if (title1.length > 0 && url1.length > 0 && iconUri1.length > 0)
                list.add(SiteData(title1, url1, 0, iconUri1))
            else
                list.add(SiteData("", "", 0, ""))

            val title2 = fbConfig.getString("pinS_fb_2_title")
            val url2 = fbConfig.getString("pinS_fb_2_url")
            val iconUri2 = fbConfig.getString("pinS_fb_2_icon")
            if (title2.length > 0 && url2.length > 0 && iconUri2.length > 0)
                list.add(SiteData(title2, url2, 0, iconUri2))
            else
                list.add(SiteData("", "", 0, ""))

            val title3 = fbConfig.getString("pinS_fb_3_title")
            val url3 = fbConfig.getString("pinS_fb_3_url")
            val iconUri3 = fbConfig.getString("pinS_fb_3_icon")
            if (title3.length > 0 && url3.length > 0 && iconUri3.length > 0)
                list.add(SiteData(title3, url3, 0, iconUri3))
            else
                list.add(SiteData("", "", 0, ""))

            val title4 = fbConfig.getString("pinS_fb_4_title")
            val url4 = fbConfig.getString("pinS_fb_4_url")
            val iconUri4 = fbConfig.getString("pinS_fb_4_icon")
            if (title4.length > 0 && url4.length > 0 && iconUri4.length > 0)
                list.add(SiteData(title4, url4, 0, iconUri4))
            else
                list.add(SiteData("", "", 0, ""))
        } else {
            // Organic installs return four blanks directly; the result matches falling through to
            // the final return.
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            list.add(SiteData("", "", 0, ""))
            return list
        }
        return list
    }

    /**
     * Order is mainstream, UTM, then FB flow. gclid is not checked, so a gclid-only or organic
     * install reads pin_data, the same key as UTM.
     */
    private fun getPinSiteData(context: Context): SiteData {
        val isUtm = BrowserApp.isValidUtmSource(context)
        val isMainStream = BrowserApp.isValidMainstreamSource(context)
        val isFbFlow = BrowserApp.isValidFBFlow(context)

        val json: String = if (isMainStream) {
            FirebaseRemoteConfig.getInstance().getString(RC_PIN_MS_SITE_DATA)
        } else if (isUtm) {
            FirebaseRemoteConfig.getInstance().getString(RC_PIN_SITE_DATA)
        } else if (isFbFlow) {
            FirebaseRemoteConfig.getInstance().getString(RC_PIN_FB_SITE_DATA)
        } else {
            FirebaseRemoteConfig.getInstance().getString(RC_PIN_SITE_DATA)
        }
        val gson = GsonBuilder().create()
        val pinSiteData: SiteData?
        try {
            // Gson returns null for an empty string, which is logged as an error and then turned
            // into the blank SiteData at the end.
            pinSiteData = gson.fromJson<SiteData>(json, object : TypeToken<SiteData>() {}.type)
            if (pinSiteData == null) {
                val errorAttrs = mutableMapOf<String, Any?>(
                    "rc_json" to json
                )
                AnalyticUtils.sendEvent("config_init_start_page_site_error", false, errorAttrs)
            }
        } catch (e: Exception) {
            val errorAttrs = mutableMapOf<String, Any?>(
                "rc_json" to json
            )
            AnalyticUtils.sendEvent("config_init_start_page_site_parse_error", false, errorAttrs)
            // On a parse failure the same blank SiteData is returned, with empty strings and id
            // -1.
            return SiteData("", "", -1, "")
        }
        return pinSiteData ?: SiteData("", "", -1, "")
    }

    /**
     * Called from initRemoteConfig only when both enabled_site and enabled_switch_pin are on; it
     * overwrites the three start-page values on each such fetch.
     */
    private fun initStartPageSite(
        context: Context,
    ) {
        AnalyticUtils.sendEvent("config_init_start_page_site")

        val pinSiteData: SiteData = getPinSiteData(context)

        AnalyticUtils.sendEvent("config_init_start_page_site_success", false,
            mutableMapOf<String, Any?>().apply {
                put("pin_title", pinSiteData.title)
                put("pin_url", pinSiteData.url)
                put("pin_icon", pinSiteData.iconUri)
            })
        Log.d(TAG, "initStartPageSite: success")
        val sharedPreferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)

        // Three separate edit and apply calls. Each one updates the in-memory preferences at once,
        // so getStartPageSite on the same thread sees all three right after this returns.
        sharedPreferences.edit().putString(SP_START_PAGE_SITE_TITLE, pinSiteData.title).apply()
        sharedPreferences.edit().putString(SP_START_PAGE_SITE_URL, pinSiteData.url).apply()
        sharedPreferences.edit().putString(SP_START_PAGE_SITE_ICON, pinSiteData.iconUri).apply()
    }

    /**
     * Matches on the fully qualified class name, so the class passed must be the exact service
     * class, not a superclass.
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE places no limit on how many services are listed. On Android 8.0 and
        // later, getRunningServices reports only the caller's own services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

}
