package com.sysazo.browser.search.fragment

/**
 * Top-level, so every file in this package shares this log tag.
 */
const val TAG = "HomeSearchViewModel"
