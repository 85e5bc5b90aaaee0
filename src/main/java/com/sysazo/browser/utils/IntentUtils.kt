package com.sysazo.browser.utils

import android.app.Activity
import android.content.Intent
import com.sysazo.browser.R

/**
 * Intents the screens send to other apps from [activity].
 */
class IntentUtils(private val activity: Activity) {

    /**
     * Offers [url] to the apps that take shared text, with [title] as the subject. Nothing is
     * shared without a URL.
     */
    fun shareUrl(url: String?, title: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            if (!title.isNullOrEmpty()) putExtra(Intent.EXTRA_SUBJECT, title)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.dialog_title_share)))
    }
}
