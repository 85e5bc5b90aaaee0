/*
 * Removes the floating heart image from the banner's flHearts container once its animation ends,
 * so finished hearts do not pile up.
 */
package com.sysazo.browser.listvideo.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class BannerHeartAnimatorListener(
    private val banner: VideoLstAdapter.ViewHolderBanner,
    private val ivHeartAnim: ImageView
): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        banner.flHearts.removeView(ivHeartAnim)
    }
}
