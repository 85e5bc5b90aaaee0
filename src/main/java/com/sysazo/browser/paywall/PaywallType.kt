/*
 * Enumerates four numbered paywalls, two onboarding variants and DEFAULT.
 */
package com.sysazo.browser.paywall

enum class PaywallType {
    PAYWALL_1, PAYWALL_2, PAYWALL_3, PAYWALL_4, ONBOARDING, ONBOARDING_MAINSTREAM, DEFAULT;
}
