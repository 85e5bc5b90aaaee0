package com.sysazo.browser.home

// Mỗi data class sẽ đại diện cho toàn bộ phản hồi JSON
data class Root(
    var default: Default? = null // Đối tượng chính trong phản hồi JSON
)
