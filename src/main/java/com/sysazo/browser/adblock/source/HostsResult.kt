/*
 * Wraps the outcome of loading the hosts to block; its one case carries the hosts.
 */
package com.sysazo.browser.adblock.source

import com.sysazo.browser.database.adblock.Host

sealed class HostsResult {

    data class Success(val hosts: List<Host>) : HostsResult()
}
