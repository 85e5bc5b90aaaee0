/*
 * Keeps home-screen flags, signed-in user profile fields and interstitial state in one private
 * SharedPreferences file. Each field is a delegated property bound to a key and a default, so
 * reads and writes go through the delegates in the delegates package. Every instance opens the
 * same named file, so values written through one instance are stored under the same keys any other
 * instance reads. Implementing InterstitialPreferences lets callers depend only on the
 * interstitial pair.
 */
package com.sysazo.browser.preference

import android.content.Context
import android.content.SharedPreferences
import com.sysazo.browser.preference.delegates.booleanPreference
import com.sysazo.browser.preference.delegates.intPreference
import com.sysazo.browser.preference.delegates.longPreference
import com.sysazo.browser.preference.delegates.stringPreference

class VideoLstPreferences(context: Context) : InterstitialPreferences {

    companion object {
        /**
         * The file name is shared by every instance, and changing it leaves previously saved
         * values in the old file.
         */
        private const val PREFERENCES_NAME = "video_lst_preferences"

        /**
         * These key strings are what is written to disk, so renaming one makes its saved value
         * unreachable and the property falls back to its default.
         */
        private const val HOME_IS_AGREEMENT_ACCEPTED = "home_is_agreement_accepted"

        private const val HOME_IS_SHOWED_SWIPE_UP_ANIMATION = "home_is_showed_swipe_up_animation"
        private const val HOME_IS_SHOWED_TOP_VIDEO = "home_is_showed_top_video"

        private const val USER_INTERNAL_ID = "user_internal_id"
        private const val USER_ID = "user_id"
        private const val USER_DISPLAY_NAME = "user_display_name"
        private const val USER_GIVEN_NAME = "user_given_name"
        private const val USER_FAMILY_NAME = "user_family_name"
        private const val USER_EMAIL = "user_email"
        private const val USER_PHOTO_URL = "user_photo_url"

        private const val IS_INTERSTITIAL_RUNNING = "interstitial_running"
        private const val LAST_SHOW_TIME_INTERSTITIAL = "last_show_time_inter"
    }

    /**
     * MODE_PRIVATE limits the file to this app; it is opened when the instance is constructed.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var isShowedSwipeUpAnimation by sharedPreferences.booleanPreference(HOME_IS_SHOWED_SWIPE_UP_ANIMATION, false)
    var isShowedTopVideo by sharedPreferences.booleanPreference(HOME_IS_SHOWED_TOP_VIDEO, false)

    var isAgreementAccepted by sharedPreferences.booleanPreference(HOME_IS_AGREEMENT_ACCEPTED, false)


    /**
     * Defaults to -1 until an internal id has been stored.
     */
    var userInternalId by sharedPreferences.intPreference(USER_INTERNAL_ID, -1)
    /**
     * These profile fields return an empty string when nothing has been stored under their key.
     */
    var userId by sharedPreferences.stringPreference(USER_ID, "")
    var userDisplayName by sharedPreferences.stringPreference(USER_DISPLAY_NAME, "")
    var userGivenName by sharedPreferences.stringPreference(USER_GIVEN_NAME, "")
    var userFamilyName by sharedPreferences.stringPreference(USER_FAMILY_NAME, "")
    var userEmail by sharedPreferences.stringPreference(USER_EMAIL, "")
    var userPhotoUrl by sharedPreferences.stringPreference(USER_PHOTO_URL, "")

    override var isInterstitialRunning by sharedPreferences.booleanPreference(IS_INTERSTITIAL_RUNNING, false)
    /**
     * Defaults to 0L until a last show time has been stored.
     */
    override var lastShowTimeInterstitial by sharedPreferences.longPreference(LAST_SHOW_TIME_INTERSTITIAL, 0L)

}
