/*
 * Holds string identifiers for screens, dialogs and flows. They sit in a companion object, so
 * callers use them as DestinationPlaces.NAME without creating an instance.
 */
package com.sysazo.browser

class DestinationPlaces {

    /**
     * Because these are const val, each value is inlined where it is used, so changing a string
     * means recompiling every user.
     */
    companion object{
        const val TABS_SCREEN = "tabsFragment"
        const val HOME_SCREEN = "homeFragment"
        const val SEARCH_SCREEN = "homeSearchFragment"
        const val BROWSING = "BrowsingScreen"
        const val BOOKMARK_SCREEN = "bookmarkFragment"
        const val HISTORY_SCREEN = "historyFragment"
        const val DOWNLOAD_SCREEN = "downloadFragment"
        const val PROXY_SCREEN = "proxyFragment"
        const val PROXY_DIALOG = "proxyDialog"
        const val QA_ANIM_DIALOG = "qaAnimDialog"
        const val BOTTOM_SHEET_MENU = "bottomSheet"
        const val SUCCESS_SCREEN = "success_screen"
        /**
         * The values mix camelCase, snake_case and PascalCase, so callers should reference the
         * constant rather than retype its text.
         */
        const val ONBOARDING_2 = "Onboarding_2"
        const val RUNNING_APPS = "running_apps"
        const val BATTERY_HEALTH_SCREEN = "batteryStatusFragment"
        const val SITE_PLAY_VIDEO = "site_play_video"
        const val DANGEROUS_APPS = "dangerous_apps"
        const val BATTERY_STATUS = "battery_status"
        /**
         * The MS_ entries are separate identifiers from their unprefixed counterparts, for example
         * ms_onboard_running_apps against running_apps, so both must stay distinct.
         */
        const val MS_SUCCESS_SCREEN = "ms_success_screen"
        const val MS_RUNNING_APPS = "ms_onboard_running_apps"
        const val MS_BATTERY_HEALTH_SCREEN = "ms_onboard_batteryStatusFragment"
        const val SPLASH_SCREEN = "SplashScreen"
    }

}
