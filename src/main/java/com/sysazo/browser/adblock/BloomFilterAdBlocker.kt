package com.sysazo.browser.adblock

import android.net.Uri
import com.sysazo.browser.adblock.source.BlackListHostDataSource
import com.sysazo.browser.adblock.source.HostsResult
import com.sysazo.browser.database.adblock.Host
import java.util.BitSet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Treats requests to the hosts of the black list as ads. A Bloom filter over the list answers
 * most lookups at once; what it lets through is checked against the list itself.
 */
@Singleton
class BloomFilterAdBlocker @Inject constructor(
    private val hostsDataSource: BlackListHostDataSource
) : AdBlocker {

    private val bits = BitSet(FILTER_SIZE)

    @Volatile
    private var filterReady = false

    override fun isAd(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        if (!filterReady) fillFilter()
        return mightContain(host) && hostsDataSource.isBlockHost(Host(host))
    }

    @Synchronized
    private fun fillFilter() {
        if (filterReady) return
        val result = hostsDataSource.loadHosts().onErrorReturnItem(HostsResult.Success(emptyList())).blockingGet()
        if (result is HostsResult.Success && result.hosts.isNotEmpty()) {
            result.hosts.forEach { host -> indexes(host.name).forEach(bits::set) }
            filterReady = true
        }
    }

    /**
     * Until the list is loaded every host may be on it.
     */
    private fun mightContain(name: String) = !filterReady || indexes(name).all(bits::get)

    private fun indexes(name: String): List<Int> {
        val first = name.hashCode()
        val second = name.reversed().hashCode()
        return (0 until HASH_COUNT).map { Math.floorMod(first + it * second, FILTER_SIZE) }
    }

    companion object {
        private const val FILTER_SIZE = 1 shl 20
        private const val HASH_COUNT = 3
    }
}
