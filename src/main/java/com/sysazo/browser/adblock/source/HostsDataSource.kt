package com.sysazo.browser.adblock.source

import io.reactivex.rxjava3.core.Single

/**
 * A source of the hosts to block.
 */
interface HostsDataSource {

    /**
     * Names the source and its version.
     */
    fun identifier(): String

    fun loadHosts(): Single<HostsResult>
}
