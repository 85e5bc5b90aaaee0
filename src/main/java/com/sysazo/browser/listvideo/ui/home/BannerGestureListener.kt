/*
 * Handles touch gestures on one banner row. A double tap adds a heart image to the banner's
 * flHearts container at the touch point, animates it upward while it grows and fades, then reports
 * the tap to the adapter's listener. A confirmed single tap only reports to that listener. Each
 * report carries the position and video given to the constructor.
 */
package com.sysazo.browser.listvideo.ui.home

import android.animation.ValueAnimator
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sysazo.browser.R
import com.sysazo.browser.extensions.dpToPixels
import com.sysazo.browser.listvideo.ui.data.VideoItem
import java.util.Random

class BannerGestureListener(val adapter: VideoLstAdapter, val video: VideoItem, val banner: VideoLstAdapter.ViewHolderBanner, val position: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        Log.d("VideosAdapter", "onDoubleTap: ${e.action}")
        val x = e.x
        val y = e.y

        // Tạo một ImageView mới tại vị trí chạm
        val heart = ImageView(adapter.context).apply {
            setImageResource(R.drawable.ic_like_fill_video)
            layoutParams = ViewGroup.LayoutParams(48.dpToPixels(adapter.context), 48.dpToPixels(adapter.context))
        }
        // Vị trí bắt đầu: tâm trái tim nằm tại điểm chạm
        val startX = x - 48.dpToPixels(adapter.context) / 2
        val startY = y - 48.dpToPixels(adapter.context) / 2
        heart.x = x - startX
        heart.y = y - startY

        // Thêm ImageView vào FrameLayout
        banner.flHearts.addView(heart)

        // Set việc bắt đầu animation cho hình ảnh trái tim
        val randomDelta = Random().nextInt(400) - 200
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedFraction
                heart.x = startX + randomDelta * animatedValue
                heart.y = startY + -700 * animatedValue
                heart.scaleX = (animatedValue + 1.6).toFloat()
                heart.scaleY = (animatedValue + 1.6).toFloat()
                heart.alpha = 1 - animatedValue
            }
            duration = 700 // Animation kéo dài 700 ms
            addListener(BannerHeartAnimatorListener(banner, heart))
            start()
        }

        // Hiển thị trái tim
        heart.visibility = View.VISIBLE
        // The listener is notified right after the animation starts, so the heart does not wait
        // for the callback.
        adapter.listener.onDoubleTapItem(position, video)
        return super.onDoubleTap(e)
    }

    /**
     * GestureDetector calls this only once it is sure no second tap follows, so a double tap never
     * also fires a single-tap report.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Log.d("VideosAdapter", "onSingleTapConfirmed: ${e.action}")
        adapter.listener.onSingleTapItem(position, video)
        return super.onSingleTapConfirmed(e)
    }
}
