package com.sysazo.browser.database.downloads

import java.io.File

/**
 * A downloaded file: the URL it came from and its file name. [file] is where it lies on the
 * device, set by the screen that lists it; it takes no part in equality.
 */
data class DownloadEntry(
    val url: String,
    val title: String
) {
    var file: File? = null
}
