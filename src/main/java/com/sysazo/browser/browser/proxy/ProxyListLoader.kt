/*
 * Fetches the proxy list off the main thread, then updates the proxy screen on the caller's
 * dispatcher. An empty list shows an error view with a retry button. Otherwise the non-blocked
 * proxies go to setProxyList, with the connected one marked. The connected proxy is the one whose
 * ip matches the saved proxy host. It is searched for in the full list, so it is found even when
 * blocked, but it is flagged only in the filtered list.
 */
package com.sysazo.browser.browser.proxy

import android.os.Build
import android.util.Log
import android.view.View
import com.sysazo.browser.utils.AnalyticUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProxyFragment.loadProxyList() {
    // Only getProxyList runs on IO. The view updates below run after resuming on the caller's
    // dispatcher.
    val proxyList = withContext(Dispatchers.IO) {
        proxyFetcher.getProxyList()
    }

    if (proxyList.isEmpty()) {
        AnalyticUtils.sendEvent("Proxy screen: proxy list empty")
        binding?.errorSomethingWrong?.root?.visibility = View.VISIBLE
        // Below API 26 a static image is shown instead of the Lottie animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding?.errorSomethingWrong?.lowAndroidImageError?.visibility = View.VISIBLE
        } else {
            binding?.errorSomethingWrong?.lottieAnimationClearScreen?.visibility = View.VISIBLE
        }
        binding?.errorSomethingWrong?.button?.setOnClickListener {
            binding?.errorSomethingWrong?.root?.visibility = View.GONE
            binding?.errorSomethingWrong?.lowAndroidImageError?.visibility = View.GONE
            // Retry hides the error view and calls initProxyList again.
            initProxyList()
        }
        return
    }

    val pHost = userPreferences.proxyHost

    // Фильтруем заблокированные прокси
    val filteredProxyList = proxyList.filter { !it.isBlocked }

    // Находим подключенный прокси
    mConnectedProxy = proxyList.find { it.ip == pHost }

    Log.d("ProxyFragment", "getProxyList: pHost = $pHost; cProxy = $mConnectedProxy")

    // Если есть подключенный прокси, обновляем UI
    mConnectedProxy?.let {
        // showConnectedProxy receives the match from the full list.
        showConnectedProxy(it)

        // Обновляем статус в списке
        val connectedIp = it.ip
        val proxyItem = filteredProxyList.find { proxy -> proxy.ip == connectedIp }
        // The flag is set on the shared item object that setProxyList then receives, so a blocked
        // connected proxy is never flagged.
        proxyItem?.isConnected = true
    }

    // When no proxy is connected, the literal "null" string is sent.
    AnalyticUtils.sendEvent("Proxy screen: proxy list loaded", false,
        mutableMapOf("connectedProxy" to (mConnectedProxy?.name ?: "null")))

    // Устанавливаем список прокси
    setProxyList(filteredProxyList)
}
