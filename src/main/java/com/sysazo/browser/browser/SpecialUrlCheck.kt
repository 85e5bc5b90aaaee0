/*
 * Exposes UrlUtils.isSpecialUrl as an RxJava Function mapping a URL to a Boolean.
 */
package com.sysazo.browser.browser

import com.sysazo.browser.utils.UrlUtils

import io.reactivex.rxjava3.functions.Function

object SpecialUrlCheck : Function<String, Boolean> {
    override fun apply(url: String): Boolean {
        return UrlUtils.isSpecialUrl(url)
    }
}
