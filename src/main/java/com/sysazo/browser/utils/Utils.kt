package com.sysazo.browser.utils

import java.util.Locale

object Utils {

    /**
     * The extension of the file a path or URL names, in lower case; "" when it has none.
     */
    fun guessFileExtension(path: String): String =
        path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
}
