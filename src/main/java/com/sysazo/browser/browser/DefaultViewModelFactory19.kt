/*
 * Reads the activity's default ViewModel provider factory on each invocation, not when it is
 * constructed.
 */
package com.sysazo.browser.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactory19(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
