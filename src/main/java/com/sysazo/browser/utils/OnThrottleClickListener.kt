/*
 * Drops clicks that arrive too soon after the last accepted click. Timing uses
 * SystemClock.elapsedRealtime, which changes to the wall clock do not affect.
 */
package com.sysazo.browser.utils

import android.os.SystemClock
import android.view.View

abstract class OnThrottleClickListener(
    private val minClickInterval: Long = 600
) : View.OnClickListener {

    private var mLastClickTime: Long = 0

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View?) {
        val nowTime = SystemClock.elapsedRealtime()
        // The comparison is strict and rejected clicks leave the timer alone: with a 700 ms
        // interval, a click at 700 ms is dropped and one at 701 ms passes.
        if (nowTime - mLastClickTime > minClickInterval) {
            mLastClickTime = nowTime
            onSingleClick(v)
        }
    }
}

/**
 * Note that this default of 700 ms differs from the class default of 600 ms.
 */
fun View.setThrottleClickListener(
    action: (View?) -> Unit,
    millis: Long = 700
) {
    this.setOnClickListener(object : OnThrottleClickListener(millis) {
        override fun onSingleClick(v: View?) {
            action.invoke(v)
        }
    })
}
