package com.sysazo.browser.utils

import com.google.gson.reflect.TypeToken
import com.sysazo.browser.home.SiteData

// Captures the generic list type for Gson deserialization
class SiteListTypeToken : TypeToken<List<SiteData>>()
