/*
 * Fills one dangerous-app row with the app name, the icon, the permission-group count (written
 * into two text views) and up to five small images, one per ThreatData. bind sets the stop
 * button's handler again on each reuse of the holder, then calls setValues.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding.threat

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.databinding.DangerousAppItemBinding

class PermissionRecyclerViewHolder(holderBinding: DangerousAppItemBinding) : RecyclerView.ViewHolder(holderBinding.root) {
    private val binding: DangerousAppItemBinding = holderBinding
    fun bind(
        item: AppData,
        selectClickListener: (item: AppData, position: Int) -> Unit,
    ) {
        binding.appStopButton.setOnClickListener {
            // The position given to the callback is read when the button is tapped, not when the
            // row is bound.
            selectClickListener(item, position)
        }
        setValues(item)
    }

    private fun setValues(item: AppData) {
        binding.tvAppName.text = item.label
        binding.tvCountMore.text = item.permissionList.size.toString()
        binding.tvAppPermissionCount.text = item.permissionList.size.toString()
        binding.sivAppIcon.setImageDrawable(item.packageLogo)
        // All five images are hidden first so that a recycled row does not keep pictures from an
        // earlier item. With three entries, ivExample to ivExample2 show and the last two stay
        // hidden.
        listOf(binding.ivExample, binding.ivExample1, binding.ivExample2, binding.ivExample3, binding.ivExample4)
            .forEach { it.visibility = View.GONE }
        // Entries after the fifth match no branch and get no image, but they still count in both
        // totals. Seven entries show five images and the number 7.
        item.permissionList.forEachIndexed { index, threatData ->
            when (index) {
                0 -> {
                    binding.ivExample.setImageResource(threatData.idPicture)
                    binding.ivExample.visibility = View.VISIBLE
                }
                1 -> {
                    binding.ivExample1.setImageResource(threatData.idPicture)
                    binding.ivExample1.visibility = View.VISIBLE
                }
                2 -> {
                    binding.ivExample2.setImageResource(threatData.idPicture)
                    binding.ivExample2.visibility = View.VISIBLE
                }
                3 -> {
                    binding.ivExample3.setImageResource(threatData.idPicture)
                    binding.ivExample3.visibility = View.VISIBLE
                }
                4 -> {
                    binding.ivExample4.setImageResource(threatData.idPicture)
                    binding.ivExample4.visibility = View.VISIBLE
                }
            }
        }
    }

}
