/*
 * Reads blocked hosts from a bundled text asset, one per line, into a map keyed by each Host's
 * hash code. A coroutine on the IO dispatcher, started at construction, fills the map early.
 * Later, loadHosts hands the map's values to an RxJava Single, and isBlockHost looks a host up in
 * the same map. Both go through getHosts, so whichever call comes first reads the asset and later
 * calls reuse the filled map.
 */
package com.sysazo.browser.adblock.source

import android.content.res.AssetManager
import android.util.Log
import com.sysazo.browser.database.adblock.Host
import io.reactivex.rxjava3.core.Single
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BlackListHostDataSource @Inject constructor(
    private val assetManager: AssetManager
) : HostsDataSource {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var blackHostMap = HashMap<Int, Host>()

    init {
        // Preload the asset host list in the background, then release the scope.
        scope.launch {
            try {
                getHosts()
                scope.cancel()
            } catch (ex: Exception) {
                Log.e(TAG, ex.message.toString())
                scope.cancel()
            }
        }
    }

    override fun identifier(): String {
        return "assets:378"
    }

    override fun loadHosts(): Single<HostsResult> {
        return Single.create { emitter ->
            val list = mutableListOf<Host>()
            // Serves hosts through getHosts, which reads the asset if the map is not filled yet;
            // an empty map yields an error.
            val hosts = getHosts()
            if (hosts.isNotEmpty()) {
                list.addAll(hosts.values)
                emitter.onSuccess(HostsResult.Success(list))
            } else {
                emitter.onError(Exception("Host list empty, check getHosts() logic"))
            }
        }
    }

    /**
     * Synchronized so the init coroutine and callers of loadHosts or isBlockHost cannot read the
     * asset at the same time; a second caller waits, then returns early on the filled map.
     */
    @Synchronized
    private fun getHosts(): HashMap<Int, Host> {
        if (blackHostMap.isNotEmpty()) return blackHostMap
        val reader = InputStreamReader(assetManager.open(BLOCKED_DOMAINS_LIST_FILE_NAME))
        return try {
            reader.use {
                it.forEachLine { line ->
                    val host = Host(line)
                    // Keying by hash code makes duplicate lines collapse into one entry.
                    blackHostMap[host.hashCode()] = host
                }
            }
            blackHostMap
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            HashMap()
        }
    }

    fun isBlockHost(host: Host): Boolean {
        val map = getHosts()
        // Only hash codes are compared, so the result rests on Host's hashCode.
        return map.containsKey(host.hashCode())
    }

    companion object {
        private const val BLOCKED_DOMAINS_LIST_FILE_NAME = "black_list_hosts.txt"
        private const val TAG = "BlackListHostDataSource"
    }
}
