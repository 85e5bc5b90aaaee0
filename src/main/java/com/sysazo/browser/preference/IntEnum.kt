package com.sysazo.browser.preference

/**
 * Represents a type of value that is stored as an [Int]. Primarily used to store enums. In order
 * to store an enum of type [IntEnum] as a preference, the enum should return the [Int] it represents
 * so it can be stored properly as a [Int].
 */
interface IntEnum {
    /**
     * Stored in place of the enum constant, so changing it makes saved preferences read back as a
     * different value.
     */
    val value: Int
}
