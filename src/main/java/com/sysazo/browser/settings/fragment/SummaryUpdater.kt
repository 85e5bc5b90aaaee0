package com.sysazo.browser.settings.fragment

import androidx.preference.Preference

/**
 * Class for updating a preferences summary text view.
 *
 * @param preference The preference to update.
 */
class SummaryUpdater(private val preference: Preference) {

    /**
     * Update the summary text view with the value provided.
     *
     * @param text The new text to display in the view.
     */
    fun updateSummary(text: String) {
        // Replaces the previous summary entirely; nothing is appended.
        preference.summary = text
    }

}
