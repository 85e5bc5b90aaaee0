package com.sysazo.browser.history

/**
 * Empty callback used by [HistoryFragment.initInterstitialAd]
 */
internal val initInterstitialAdNoOp = {}
