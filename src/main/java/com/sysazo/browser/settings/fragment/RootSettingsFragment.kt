/*
 * Builds the root settings screen from the preference_root XML and hides the DEBUG preference when
 * the injected build info reports a release build.
 */
package com.sysazo.browser.settings.fragment

import android.os.Bundle
import androidx.preference.Preference
import com.sysazo.browser.R
import com.sysazo.browser.browser.di.getInjector
import com.sysazo.browser.device.BuildInfo
import com.sysazo.browser.device.BuildType
import javax.inject.Inject

class RootSettingsFragment : AbstractSettingsFragment() {

    @Inject
    lateinit var buildInfo: BuildInfo

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // buildInfo is lateinit, so injection must run before the visibility check reads it, or
        // that read would throw.
        getInjector().inject(this)
        val debug = preferenceManager.findPreference<Preference>(DEBUG_KEY)
        // If the XML has no DEBUG preference the lookup returns null and the screen is left as it
        // is.
        if (debug != null) {
            debug.isVisible = buildInfo.buildType != BuildType.RELEASE
        }
    }

    override fun providePreferencesXmlResource() = R.xml.preference_root

    companion object {
        private const val DEBUG_KEY = "DEBUG"
    }
}
