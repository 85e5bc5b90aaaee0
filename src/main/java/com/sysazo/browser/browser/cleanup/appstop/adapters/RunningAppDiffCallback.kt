package com.sysazo.browser.browser.cleanup.appstop.adapters

import androidx.recyclerview.widget.DiffUtil
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo

/**
 * An item that only changed its running state gets that state as its payload, so the adapter
 * refreshes just the stop button.
 */
class RunningAppDiffCallback : DiffUtil.ItemCallback<CustomAppInfo>() {

    override fun areItemsTheSame(oldItem: CustomAppInfo, newItem: CustomAppInfo) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CustomAppInfo, newItem: CustomAppInfo) =
        oldItem == newItem

    override fun getChangePayload(oldItem: CustomAppInfo, newItem: CustomAppInfo): Any? =
        if (oldItem.copy(isRunning = newItem.isRunning) == newItem) newItem.isRunning else null
}
