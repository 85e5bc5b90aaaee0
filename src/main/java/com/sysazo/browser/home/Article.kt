/*
 * Four string fields, each defaulting to empty, so callers or Gson may leave any of them out.
 */
package com.sysazo.browser.home

data class Article(
    var title: String = "",
    var timeAgo: String = "",
    var url: String = "",
    var snippet: String = ""
)
