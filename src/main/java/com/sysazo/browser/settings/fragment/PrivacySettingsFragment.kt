package com.sysazo.browser.settings.fragment

import com.sysazo.browser.R

/**
 * The privacy settings: cookies, history, ad blocking and safe search.
 */
class PrivacySettingsFragment : AbstractSettingsFragment() {

    override fun providePreferencesXmlResource() = R.xml.preference_privacy
}
