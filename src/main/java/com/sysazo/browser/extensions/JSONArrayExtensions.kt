package com.sysazo.browser.extensions

import org.json.JSONArray

/**
 * Returns a list containing the results of applying the given [map] function
 * to each element in the original array.
 */
inline fun <T> JSONArray.map(map: (item: Any) -> T) =
    (0 until length()).map {
        // get() hands over the raw element, so map must cast from Any itself.
        map(get(it))
    }
