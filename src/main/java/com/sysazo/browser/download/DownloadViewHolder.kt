/*
 * Fills one download row with the title and url, forwards clicks to the RecyclerClickListener, and
 * picks an icon from the file's type. Image and video files get a thumbnail that Picasso loads
 * asynchronously, and other types get a fixed drawable.
 */
package com.sysazo.browser.download

import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.R
import com.sysazo.browser.database.downloads.DownloadEntry
import com.sysazo.browser.databinding.ItemDownloadBinding
import com.sysazo.browser.utils.ExtensionUtils
import com.squareup.picasso.Picasso

import java.io.File

class DownloadViewHolder(
    private val viewHolderBinding: ItemDownloadBinding,
    private val listener: RecyclerClickListener
) :
    RecyclerView.ViewHolder(viewHolderBinding.root) {
    fun bind(item: DownloadEntry) {
        viewHolderBinding.title.text = item.title
        viewHolderBinding.subTitle.text = item.url

        // Listeners are set again on every bind, so a recycled view always reports the entry it
        // currently shows.
        viewHolderBinding.root.setOnClickListener {
            listener.onItemClick(item)
        }

        viewHolderBinding.remove.setOnClickListener {
            listener.onRemoveClick(item)
        }

        item.file?.let { file ->
            file.run {
                // Cancels any thumbnail load still pending for this recycled ImageView, so an
                // earlier row's image can't land here after a drawable is set.
                Picasso.get().cancelRequest(viewHolderBinding.icon)
                if (ExtensionUtils.isImageOrVideo(file)) {
                    setThumbnail(this)
                } else if (ExtensionUtils.isPdf(file)) {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_pdf)
                } else if (ExtensionUtils.isWord(file)) {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_doc)
                } else if (ExtensionUtils.isExel(file)) {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_xls)
                } else if (ExtensionUtils.isArchive(file)) {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_common)
                } else if (ExtensionUtils.isAudio(file)) {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_music)
                } else {
                    viewHolderBinding.icon.setImageResource(R.drawable.download_common)
                }
            }
        }

        // This runs after the type check, so a file missing on disk shows the generic icon. For a
        // null file, null == false is false, so the check is skipped.
        if (item.file?.exists() == false) {
            viewHolderBinding.icon.setImageResource(R.drawable.download_common)
        }
    }

    /**
     * Decodes at 100x100 with a center crop and shows the generic icon until the image arrives.
     */
    private fun setThumbnail(item: File) {
        Picasso.get()
            .load(Uri.fromFile(item))
            .resize(100, 100)
            .placeholder(R.drawable.download_common)
            .centerCrop()
            .into(viewHolderBinding.icon)
    }

}
