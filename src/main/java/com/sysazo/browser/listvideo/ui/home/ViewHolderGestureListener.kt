/*
 * Handles taps on a video item. A double tap adds a heart image to the holder's flHearts layer,
 * animates it for 700 ms and reports the double tap. A confirmed single tap is only reported to
 * the adapter listener. ViewHolderHeartAnimatorListener removes the heart when its animation ends.
 */
package com.sysazo.browser.listvideo.ui.home

import android.animation.ValueAnimator
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import com.sysazo.browser.R
import com.sysazo.browser.extensions.dpToPixels
import com.sysazo.browser.listvideo.ui.data.VideoItem

import java.util.Random

class ViewHolderGestureListener(
    private val adapter: VideoLstAdapter,
    private val holder: VideoLstAdapter.ViewHolder,
    private val position: Int,
    private val video: VideoItem
): GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Log.d("VideosAdapter", "onDoubleTap: ${e.action}")

        val x = e.x
        val y = e.y

        val ivHeartAnim = ImageView(adapter.context)
        ivHeartAnim.setImageResource(R.drawable.ic_like_fill_video)
        ivHeartAnim.layoutParams = ViewGroup.LayoutParams(48.dpToPixels(adapter.context), 48.dpToPixels(adapter.context))
        // The start offsets are half of the 48 size computed for the view, which centres the heart
        // on the touch point.
        val startX = x - (48.dpToPixels(adapter.context) / 2)
        val startY = y - (48.dpToPixels(adapter.context) / 2)

        ivHeartAnim.x = x - startX
        ivHeartAnim.y = y - startY

        holder.flHearts.addView(ivHeartAnim)

        // The drift is picked from -200 to 199 pixels, so hearts spread to either side.
        val randomX = Random().nextInt(400) - 200

        // Heart floats upwards with a random horizontal drift, growing and fading out
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // At fraction 0.5 the heart has moved randomX/2 sideways and 350 up, with scale 2.1 and
        // alpha 0.5. At the end it is 700 up, at scale 2.6, and fully transparent.
        animator.addUpdateListener {
            val value = it.animatedFraction

            ivHeartAnim.x = startX + (randomX * value)
            ivHeartAnim.y = startY + (-700 * value)
            ivHeartAnim.scaleX = (1.6 + value).toFloat()
            ivHeartAnim.scaleY = (1.6 + value).toFloat()
            ivHeartAnim.alpha = (1 - value)
        }
        animator.duration = 700
        animator.addListener(ViewHolderHeartAnimatorListener(holder, ivHeartAnim))
        animator.start()

        ivHeartAnim.isVisible = true

        adapter.listener.onDoubleTapItem(position, video)

        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Log.d("VideosAdapter", "onSingleTapConfirmed: ${e.action}")
        adapter.listener.onSingleTapItem(position, video)
        return super.onSingleTapConfirmed(e)
    }

}
