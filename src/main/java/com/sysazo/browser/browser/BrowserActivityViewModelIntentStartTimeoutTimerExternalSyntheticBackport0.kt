package com.sysazo.browser.browser
