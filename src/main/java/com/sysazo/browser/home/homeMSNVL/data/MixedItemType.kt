package com.sysazo.browser.home.homeMSNVL.data

// 混合列表条目类型密封类
sealed class MixedItemType {
    // 新闻类型
    object News : MixedItemType()
    // 视频类型
    object Video : MixedItemType()
    // 原生新闻类型
    object NativeNews : MixedItemType()
}
