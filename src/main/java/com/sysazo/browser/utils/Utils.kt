package com.sysazo.browser.utils

import android.graphics.Color
import java.util.Locale

object Utils {

    /**
     * The extension of the file a path or URL names, in lower case; "" when it has none.
     */
    fun guessFileExtension(path: String): String =
        path.substringAfterLast('/').substringAfterLast('.', "").substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)

    /**
     * True for black, white and the greys between them: red, green and blue all equal.
     */
    fun isColorGrayscale(color: Int): Boolean =
        Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color)
}
