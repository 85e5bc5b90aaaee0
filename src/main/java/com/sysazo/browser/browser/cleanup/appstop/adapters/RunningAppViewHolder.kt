/*
 * Holds one row's views, looked up once, plus the item bound last. The row click listener is set
 * once in init and reads the current item when it fires, so bind or bindActionState must run
 * before any click. bind sets icon, name and button colour, while bindActionState only swaps the
 * item and recolours.
 */
package com.sysazo.browser.browser.cleanup.appstop.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.sysazo.browser.R
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo
import com.sysazo.browser.utils.setThrottleClickListener

class RunningAppViewHolder(view: View, private val onItemClickListener: (CustomAppInfo) -> Unit) :
    RecyclerView.ViewHolder(view) {
    private val appIcon: ShapeableImageView = view.findViewById(R.id.sivAppIcon)
    private val appName: TextView = view.findViewById(R.id.tvAppName)
    private val appStopBtn :TextView = view.findViewById(R.id.appStopButton)
    /**
     * The click listener reads this, so reaching it before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: CustomAppInfo

    init {
        // The listener covers the whole row view, with 500L passed as the throttle interval.
        view.setThrottleClickListener({
            if (item.isRunning) {  // Prevent click if app isn't running
                onItemClickListener(item)
            }
        }, 500L)
    }

    fun bind(item: CustomAppInfo) {
        this.item = item

        appIcon.setImageDrawable(item.appIcon)
        appName.text = item.appName

        // A running app gets dark grey button text and a stopped one gets white.
        if (item.isRunning){
            appStopBtn.setTextColor(ContextCompat.getColor(appName.context,R.color.color_text_dark_grey_2))
        }else{
            appStopBtn.setTextColor(ContextCompat.getColor(appName.context,R.color.material_text_white_color))
        }
    }

    /**
     * runningState comes from the payload and may differ from item.isRunning. Clicks are still
     * gated on the stored item's isRunning, not on this flag.
     */
    fun bindActionState(runningState: Boolean, item: CustomAppInfo) {
        this.item = item

        if (runningState){
            appStopBtn.setTextColor(ContextCompat.getColor(appName.context,R.color.color_text_dark_grey_2))
        }else{
            appStopBtn.setTextColor(ContextCompat.getColor(appName.context,R.color.material_text_white_color))
        }
    }

}
