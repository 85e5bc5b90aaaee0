/*
 * Closed set of three singleton kinds for a video item's type.
 */
package com.sysazo.browser.listvideo.ui.data

sealed class VideoItemType {
    object Regular : VideoItemType()
    object Banner : VideoItemType()
    object Native : VideoItemType()
}
