/*
 * Handles a tap on a pinned site. It logs a click event, plus an extra event when remote config
 * enables it and the site equals the start page site. If the URL contains utm_source, it swaps in
 * the app's stored source. It then asks the fragment's router to open the URL and pops the
 * navigation back stack.
 */
package com.sysazo.browser.search.fragment

import android.content.Context
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.UrlUtils

internal class PinnedSiteClickHandler(
    private val context: Context,
    private val fragment: HomeSearchFragment,
) : Function1<SiteData, Unit> {
    override fun invoke(siteData: SiteData) {
        Log.d("HomeSearchFragment", "onViewCreated: " + siteData.title)
        // Both conditions must hold; equality here is whatever SiteData defines.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enabled_site")
            && siteData == AppConfigUtils.getStartPageSite(context)
        ) {
            AnalyticUtils.sendEvent(
                "open_msm",
                true,
                mutableMapOf("placement" to "search_screen_pinned_site")
            )
        }
        AnalyticUtils.sendEvent(
            "Search screen: pinned site click",
            false,
            mutableMapOf("site" to siteData.title, "url" to siteData.url)
        )
        var url: String = siteData.url
        val utmSource = BrowserApp.getUtmSource(fragment.requireContext())
        // This is a plain substring check, so any URL containing that text anywhere is rewritten;
        // other URLs pass through unchanged.
        if (siteData.url.contains("utm_source")) {
            url = UrlUtils.replaceUtmSource(siteData.url, utmSource)
        }
        // If browserRouter is null, no navigation happens, but the back stack is still popped.
        fragment.browserRouter?.navigateToUrl(url)
        fragment.findNavController().popBackStack()
    }
}
