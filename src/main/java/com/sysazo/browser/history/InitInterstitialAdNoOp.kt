package com.sysazo.browser.history

/**
 * Empty callback used by [HistoryFragment.initInterstitialAd]
 */
private val initInterstitialAdNoOp = {}
