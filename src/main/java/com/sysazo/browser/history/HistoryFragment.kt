package com.sysazo.browser.history

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Tied to the view lifecycle, so it is cancelled when the view is destroyed.
 */
internal fun HistoryFragment.updateHistoryFromView() = viewLifecycleOwner.lifecycleScope.launch { updateHistory() }
