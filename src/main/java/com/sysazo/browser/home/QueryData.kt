package com.sysazo.browser.home

// Mỗi data class sẽ đại diện cho một mục trong mảng "relatedQueries"
data class QueryData(
    var query: String = "", // Giá trị của truy vấn liên quan
)
