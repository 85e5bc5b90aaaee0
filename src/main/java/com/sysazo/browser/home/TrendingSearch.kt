package com.sysazo.browser.home

// Mỗi data class sẽ đại diện cho một mục trong mảng "trendingSearches"
data class TrendingSearch(
    var articles: List<Article> = emptyList(), // Danh sách các bài viết liên quan
    var relatedQueries: List<QueryData> = emptyList() // Danh sách các truy vấn liên quan
)
