/*
 * Returns the activity's ViewModelStore when invoked, so the lookup waits until then.
 */
package com.sysazo.browser.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class DefaultViewModelStore14(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
