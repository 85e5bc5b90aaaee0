/*
 * Builds 300 ms animations that blend the UI color from the last shown value to a new one, report
 * each frame's UI and search-bar colors to a callback, and remember the UI color for the next
 * animation.
 */
package com.sysazo.browser.browser.color

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.Transformation
import com.sysazo.browser.utils.DrawableUtils
import com.sysazo.browser.utils.Utils

/**
 * Animator for colors.
 */
class ColorAnimator internal constructor(private val defaultColor: Int) {

    /**
     * Null until a frame has run, so animateTo then starts from defaultColor.
     */
    private var currentColor: Int? = null

    /**
     * The search bar is plain white for the default color, otherwise the color blended with white
     * at ratio 0.25.
     */
    private fun mixSearchBarColor(requestedColor: Int, defaultColor: Int) = if (requestedColor != defaultColor)
        DrawableUtils.mixColor(0.25f, requestedColor, Color.WHITE) else Color.WHITE

    fun animateTo(color: Int, onChange: (Int, Int) -> Unit): Animation {
        val currentUiColor = currentColor ?: defaultColor
        // Grayscale requests fall back to defaultColor.
        val finalUiColor = if (Utils.isColorGrayscale(color)) defaultColor else color
        val startSearchColor = mixSearchBarColor(currentUiColor, defaultColor)
        val finalSearchColor = mixSearchBarColor(finalUiColor, defaultColor)

        val anim: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val uiMixed: Int = DrawableUtils.mixColor(interpolatedTime, currentUiColor, finalUiColor)
                val searchMixed: Int = DrawableUtils.mixColor(interpolatedTime, startSearchColor, finalSearchColor)

                onChange.invoke(uiMixed, searchMixed)
                // Stored on every frame, so an animation started midway begins from the color last
                // shown.
                this@ColorAnimator.currentColor = uiMixed
            }
        }

        anim.duration = 300

        return anim
    }
}
