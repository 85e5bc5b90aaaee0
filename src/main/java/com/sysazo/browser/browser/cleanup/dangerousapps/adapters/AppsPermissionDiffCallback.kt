/*
 * Lets DiffUtil match permission rows by id and redraw a row only when data-class equality with
 * the old item fails.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps.adapters

import androidx.recyclerview.widget.DiffUtil
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppPermissionData

class AppsPermissionDiffCallback : DiffUtil.ItemCallback<AppPermissionData>() {

    override fun areItemsTheSame(oldItem: AppPermissionData, newItem: AppPermissionData) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppPermissionData, newItem: AppPermissionData) =
        oldItem == newItem
}
