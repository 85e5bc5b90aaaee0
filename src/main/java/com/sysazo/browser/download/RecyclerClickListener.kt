/*
 * Callbacks a download row fires for a tap and for its remove button.
 */
package com.sysazo.browser.download

import com.sysazo.browser.database.downloads.DownloadEntry

interface RecyclerClickListener {
    fun onItemClick(item: DownloadEntry)
    fun onRemoveClick(item: DownloadEntry)
}
