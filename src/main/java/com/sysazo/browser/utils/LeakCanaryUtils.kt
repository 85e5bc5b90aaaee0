/*
 * Injectable class whose setup method does nothing when called.
 */
package com.sysazo.browser.utils

import javax.inject.Inject

class LeakCanaryUtils @Inject constructor() {

    fun setup() {
    }
}
