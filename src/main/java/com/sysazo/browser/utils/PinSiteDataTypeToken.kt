package com.sysazo.browser.utils

import com.google.gson.reflect.TypeToken
import com.sysazo.browser.home.SiteData

// Captures the generic type for Gson deserialization
class PinSiteDataTypeToken : TypeToken<SiteData>()
