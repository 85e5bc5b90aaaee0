package com.sysazo.browser.device

/**
 * Defines basic information about the app's build.
 */
data class BuildInfo(
    /**
     * Whether or not the app was built for debug or release.
     */
    val buildType: BuildType
)
