/*
 * Adds proxy models to the adapter one at a time, 20 ms apart.
 */
package com.sysazo.browser.browser.proxy

import kotlinx.coroutines.delay

internal suspend fun ProxyFragment.addProxyModelsWithDelay(list: List<ProxyModel>) {
    for (proxyModel in list) {
        // Fifty models take about one second; a null adapter still waits.
        delay(20)
        proxyAdapter?.addItem(proxyModel)
    }

}
