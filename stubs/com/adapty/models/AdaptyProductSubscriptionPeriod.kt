// Stand-in for the Adapty SDK (not served here): a subscription period, e.g. 1 YEAR.
package com.adapty.models

class AdaptyProductSubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int) {
    override fun toString() = "$numberOfUnits $unit"
}
