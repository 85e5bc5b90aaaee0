package com.sysazo.browser.database

/**
 * A bookmark of the user's.
 */
sealed class Bookmark {

    abstract val url: String

    abstract val title: String

    data class Entry(
        override val url: String,
        override val title: String
    ) : Bookmark()
}
