/*
 * Fragment types; only the first six have placement ids in PaywallManager.
 */
package com.sysazo.browser.paywall

enum class ViewPagerFragmentType {

    PAYWALL_1_PLACEMENT,
    PAYWALL_2_PLACEMENT,
    PAYWALL_3_PLACEMENT,
    PAYWALL_4_PLACEMENT,
    TEST_PAYWALL_PLACEMENT,
    MAIN_PAYWALL_PLACEMENT,
    ONBOARDING,
    ONBOARDING_MAINSTREAM,
    ONBOARDING_VPN,
    ONBOARDING_VD,
    DEFAULT
}
