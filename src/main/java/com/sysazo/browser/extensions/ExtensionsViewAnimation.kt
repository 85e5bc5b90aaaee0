/*
 * Pulses a view by scaling it up a fifth about its centre.
 */
package com.sysazo.browser.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

fun View?.animateViewScale(){
    ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration=200
        // One reversed repeat plays the 200 ms grow backwards, so each pulse lasts 400 ms.
        repeatCount = 1
        repeatMode = Animation.REVERSE
    }.let { animation ->
        this?.startAnimation(animation)
    }
}
