/*
 * Maps animation progress through a cubic Bezier curve whose last control point flattens the end,
 * so motion slows to a stop.
 */
package com.sysazo.browser.interpolator

import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

class BezierDecelerateInterpolator : Interpolator {
    private val interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

    override fun getInterpolation(input: Float): Float {
        return interpolator.getInterpolation(input)
    }
}
