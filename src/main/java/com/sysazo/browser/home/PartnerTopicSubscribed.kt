/*
 * Sends an analytics event about the partner topic subscription whenever invoked; the Void
 * argument is ignored.
 */
package com.sysazo.browser.home

import com.sysazo.browser.utils.AnalyticUtils
import kotlin.jvm.internal.Lambda

internal object PartnerTopicSubscribed : Lambda<Unit>(1), (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        AnalyticUtils.sendEvent("Subscribed to topic: firebase_partner_topic")
    }
}
