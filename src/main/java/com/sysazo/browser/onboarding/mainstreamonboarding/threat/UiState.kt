/*
 * Holds the app threat list for the screen, which is empty by default.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding.threat

data class UiState(
    val appThreatList: List<AppData> = listOf()
)
