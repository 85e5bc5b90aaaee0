package com.sysazo.browser.extensions

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short snackbar over the activity's content.
 */
fun Activity.snackbar(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
}
