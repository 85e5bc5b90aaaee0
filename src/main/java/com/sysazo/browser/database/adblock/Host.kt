package com.sysazo.browser.database.adblock

/**
 * A host name of the ad-block list; equal names give equal hash codes.
 */
data class Host(val name: String)
