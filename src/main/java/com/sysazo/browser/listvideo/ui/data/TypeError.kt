/*
 * Categories for video player errors passed to onVideoPlayerError.
 */
package com.sysazo.browser.listvideo.ui.data

enum class TypeError {
    SOURCE,
    RENDERER,
    UNEXPECTED,
    REMOTE,
    TIMEOUT,
    OUT_OF_MEMORY
}
