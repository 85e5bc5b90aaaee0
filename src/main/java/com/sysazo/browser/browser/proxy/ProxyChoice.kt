package com.sysazo.browser.browser.proxy

import com.sysazo.browser.preference.IntEnum

/**
 * Stored under the "proxyChoice" preference by its Int value.
 */
enum class ProxyChoice(override val value: Int) : IntEnum {
    NONE(0),
    MANUAL(1)
}
