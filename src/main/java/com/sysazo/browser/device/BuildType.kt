package com.sysazo.browser.device

/**
 * Build flavor flag; only these two values exist.
 */
enum class BuildType {
    DEBUG, RELEASE
}
