/*
 * Binds one AppPermissionData to a row: the name, the icon, the count of threat entries shown in
 * two text views, and up to five threat icons. The click listener is set once in init and reads
 * the item field at click time. A reused holder therefore reports whatever bind last stored. Bind
 * must run before any click, or the lateinit read throws.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppPermissionData
import com.sysazo.browser.databinding.DangerousAppItemBinding

class AppsPermissionViewHolder(
    holderBinding: DangerousAppItemBinding,
    private val itemRemoveBtnClick: (data: AppPermissionData) -> Unit
) : RecyclerView.ViewHolder(holderBinding.root) {
    private lateinit var item: AppPermissionData
    private val binding = holderBinding

    init {
        with(holderBinding){
            appStopButton.setOnClickListener {
                itemRemoveBtnClick(item)
            }
        }
    }

    fun bind(inputItem: AppPermissionData) {
        item = inputItem
        binding.tvAppName.text = item.label
        binding.tvCountMore.text = item.permissionList.size.toString()
        binding.tvAppPermissionCount.text = item.permissionList.size.toString()
        binding.sivAppIcon.setImageDrawable(item.packageLogo)

        // All five icons are hidden first because holders are reused. Without this, a row with
        // fewer entries would keep icons left over from an earlier bind.
        binding.ivExample.visibility = View.GONE
        binding.ivExample1.visibility = View.GONE
        binding.ivExample2.visibility = View.GONE
        binding.ivExample3.visibility = View.GONE
        binding.ivExample4.visibility = View.GONE

        // Only indices 0 to 4 map to icon views. With seven entries the last two get no icon,
        // though both counts still show 7.
        item.permissionList.forEachIndexed { index, data ->
            when (index) {
                0 -> {
                    binding.ivExample.setImageResource(data.idPicture)
                    binding.ivExample.visibility = View.VISIBLE
                }
                1 -> {
                    binding.ivExample1.setImageResource(data.idPicture)
                    binding.ivExample1.visibility = View.VISIBLE
                }
                2 -> {
                    binding.ivExample2.setImageResource(data.idPicture)
                    binding.ivExample2.visibility = View.VISIBLE
                }
                3 -> {
                    binding.ivExample3.setImageResource(data.idPicture)
                    binding.ivExample3.visibility = View.VISIBLE
                }
                4 -> {
                    binding.ivExample4.setImageResource(data.idPicture)
                    binding.ivExample4.visibility = View.VISIBLE
                }
            }
        }
    }
}
