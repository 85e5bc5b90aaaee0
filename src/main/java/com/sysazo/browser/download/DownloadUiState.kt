/*
 * Immutable snapshot of the download list, empty by default.
 */
package com.sysazo.browser.download

import com.sysazo.browser.database.downloads.DownloadEntry

data class DownloadUiState(val downloadList: List<DownloadEntry> = listOf())
