/*
 * Lists the selectable app themes, each mapped to a fixed integer for IntEnum.
 */
package com.sysazo.browser

import com.sysazo.browser.preference.IntEnum

enum class AppTheme(override val value: Int) : IntEnum {
    LIGHT(0),
    DARK(1),
    BLACK(2);
}
