/*
 * Configures BrowserActivity for private browsing with a dark theme override, incognito icon and
 * menu, and isIncognito returning true. Its companion builds and starts intents that carry an
 * optional URL.
 */
package com.sysazo.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.sysazo.browser.browser.BrowserActivity

class IncognitoBrowserActivity : BrowserActivity() {

    override fun provideThemeOverride(): Int? = R.style.Theme_DarkTheme

    override fun homeIcon(): Int = R.drawable.incognito_mode

    override fun menu(): Int = R.menu.incognito

    override fun isIncognito(): Boolean = true

    companion object {
        /**
         * Builds an explicit intent for this activity. A null url leaves data null; any other
         * string is passed through Uri.parse unchecked.
         */
        fun intent(activity: Activity, url: String? = null): Intent {
            return Intent(activity, IncognitoBrowserActivity::class.java).also { i ->
                i.data = if (url == null) null else Uri.parse(url)
            }
        }

        /**
         * Starts the activity from the caller's activity using the intent built above.
         */
        fun launch(activity: Activity, url: String?) = activity.startActivity(intent(activity, url))
    }
}
