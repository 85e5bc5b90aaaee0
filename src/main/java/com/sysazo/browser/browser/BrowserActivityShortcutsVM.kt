/*
 * Decides whether to offer a pin-shortcut dialog for a URL and publishes the decision through
 * state. Each CanShowPinShortcutsDlg sent into intentChannel starts its own coroutine. That
 * coroutine reads config on IO and applies the gating checks. It then applies the time throttling
 * under a lock, matches the URL against a JSON domain list and sets state on Main. Callers observe
 * state and call resetState to return to Idle.
 */
package com.sysazo.browser.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

class BrowserActivityShortcutsVM : ViewModel() {

    /**
     * A capacity of Int.MAX_VALUE makes the buffer unlimited, so send never suspends.
     */
    val intentChannel = Channel<Intent>(Int.MAX_VALUE)
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Idle)
    val state: StateFlow<State> = _state

    /**
     * Skips only the period check, and only for the first request that gets past the 15-second
     * check; it is cleared whether or not a domain then matches.
     */
    private var isFirst = true
    /**
     * Starts at construction time and changes only when a domain matches, so requests in the first
     * 15 seconds after creation are suppressed.
     */
    private var showTime: Long = System.currentTimeMillis()

    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    /**
     * 重置
     */
    fun resetState() {
        _state.value = State.Idle
    }

    private suspend fun handleIntents() {
        // Collection runs until the channel closes or the scope is cancelled, and each intent is
        // handled in a separate coroutine, so requests can overlap.
        intentChannel.consumeAsFlow().collect { state ->
            when (state) {
                is Intent.CanShowPinShortcutsDlg -> {
                    viewModelScope.launch(Dispatchers.Default) {
                        var enable = false
                        var canshow = false
                        var seconds: Long = 0
                        var domain: String? = ""
                        withContext(Dispatchers.IO) {
                            val context = BrowserApp.instance?.applicationContext
                            if (context != null) {
                                enable = AppConfigUtils.getPinShortcutsEnabled(context)
                                seconds = AppConfigUtils.getShortcutsPeriod(context)
                                domain = AppConfigUtils.getShortcutDomains(context) ?: ""
                                canshow = BrowserApp.isValidUtmSource(context)
                            }
                        }
                        // Only this early exit reports DontShowPinShortcutsDlg; the throttled and
                        // unmatched exits below leave state unchanged.
                        if (!enable || !canshow || !isActive) {
                            return@launch withContext(Dispatchers.Main) {
                                _state.value = State.DontShowPinShortcutsDlg
                            }
                        }

                        var url: String? = null
                        var index: String? = null
                        // Locks on the ViewModel so overlapping requests read and update isFirst
                        // and showTime one at a time.
                        synchronized(this@BrowserActivityShortcutsVM) {
                            // 距上次显示不足15秒则不显示
                            if (diffInSeconds(System.currentTimeMillis()) <= 15) {
                                return@launch
                            }

                            // 每隔几分钟显示一次
                            if (!isFirst && diffInMinutes(System.currentTimeMillis()) <= seconds) {
                                return@launch
                            }
                            isFirst = false

                            // 判断收到的链接和弹窗的域名列表
                            val lists = getShortcutDomainsData(domain)
                            // The first entry whose url occurs anywhere in the received URL wins,
                            // and its 1-based position becomes the shortcut id.
                            for ((idx, site) in lists.withIndex()) {
                                if (state.url.contains(site.url)) {
                                    url = state.url
                                    index = (idx + 1).toString()
                                    showTime = System.currentTimeMillis()
                                    break
                                }
                            }
                        }
                        if (url == null || index == null) {
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            _state.value = State.ShowPinShortcutsDlg(url!!, index!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whole seconds since showTime, truncated toward zero.
     */
    private fun diffInSeconds(diff: Long): Long {
        return (diff - showTime) / 1000
    }

    private fun diffInMinutes(diff: Long): Long {
        val diffInSec = (diff - showTime) / 1000
        return diffInSec / 60
    }


    /**
     * Parses the JSON array into SiteData entries. A null parse result and a parse exception are
     * each reported as a shortcuts_error event, and both cases yield an empty list, so nothing
     * matches.
     */
    private fun getShortcutDomainsData(domain: String?): List<SiteData> {
        val gson = GsonBuilder().create()
        return try {
            val lists: List<SiteData>? =
                gson.fromJson(domain, object : TypeToken<List<SiteData?>?>() {}.type)
            if (lists == null) {
                AnalyticUtils.sendEvent("shortcuts_error", false, mutableMapOf("rc_json_shortcut_domain" to domain.toString()))
            }
            lists ?: emptyList()
        } catch (e: Exception) {
            AnalyticUtils.sendEvent("shortcuts_error", false, mutableMapOf("rc_json_shortcut_domain" to domain.toString(), "exception" to (e.message ?: "unknown exception")))
            emptyList()
        }
    }


    sealed class Intent {
        /**
         * @param url 接收到的 全部url
         */
        data class CanShowPinShortcutsDlg(val url: String) : Intent()
    }

    sealed class State {
        object Idle : State()

        /**
         * @param url 匹配到域名列表的链接
         * @param shortcutId 域名在列表中的 indexOf()+1
         */
        data class ShowPinShortcutsDlg(val url: String, val shortcutId: String) : State()

        object DontShowPinShortcutsDlg : State()


    }

    companion object {
        private const val TAG = "BrowserActivityShortcutsVM"
    }
}
