/*
 * Removes the floating heart image from the item's flHearts container once its animation ends, so
 * finished hearts do not pile up.
 */
package com.sysazo.browser.listvideo.ui.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class ViewHolderHeartAnimatorListener(
    private val holder: VideoLstAdapter.ViewHolder,
    private val ivHeartAnim: ImageView
): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        holder.flHearts.removeView(ivHeartAnim)
    }
}
