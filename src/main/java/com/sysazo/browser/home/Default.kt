/*
 * Holds trending days and a nullable next-request end date, both defaulting to empty.
 */
package com.sysazo.browser.home

data class Default(
    var trendingSearchesDays: List<TrendingDay> = listOf(),
    var endDateForNextRequest: String? = ""
)
