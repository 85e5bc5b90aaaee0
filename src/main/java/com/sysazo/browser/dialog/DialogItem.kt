package com.sysazo.browser.dialog

import android.graphics.drawable.Drawable

/**
 * One row of a list dialog: its icon, a tint for the icon when one is given, and its title.
 */
class DialogItem(
    val icon: Drawable?,
    val colorTint: Int? = null,
    val title: String
)
