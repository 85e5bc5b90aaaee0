package com.sysazo.browser.settings.fragment

import android.os.Bundle
import androidx.annotation.XmlRes
import androidx.preference.PreferenceFragmentCompat

/**
 * Base of the settings screens: shows the preferences of [providePreferencesXmlResource], kept in
 * the "settings" preferences file that UserPreferences reads.
 */
abstract class AbstractSettingsFragment : PreferenceFragmentCompat() {

    /**
     * The xml resource holding this screen's preferences.
     */
    @XmlRes
    protected abstract fun providePreferencesXmlResource(): Int

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = "settings"
        addPreferencesFromResource(providePreferencesXmlResource())
    }
}
