/*
 * Callback that sends one fixed analytics event on each invocation, ignoring its argument.
 */
package com.sysazo.browser.home

import com.sysazo.browser.utils.AnalyticUtils

object SubscribedToPartnerTopic : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        AnalyticUtils.sendEvent("Subscribed to topic: firebase_partner_topic")
    }
}
