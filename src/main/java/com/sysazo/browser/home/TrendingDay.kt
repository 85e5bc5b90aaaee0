package com.sysazo.browser.home

/**
 * The empty list default keeps the field non-null when built without arguments.
 */
data class TrendingDay(
    var trendingSearches: List<TrendingSearch> = emptyList() // Danh sách các tìm kiếm xu hướng cho một ngày cụ thể
)
