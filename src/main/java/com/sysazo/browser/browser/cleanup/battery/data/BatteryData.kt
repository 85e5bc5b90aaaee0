/*
 * Carries one snapshot of battery state as a value object, with capacity and remaining time held
 * as preformatted strings.
 */
package com.sysazo.browser.browser.cleanup.battery.data

data class BatteryData(
    val batteryPercent: Int,
    val temperature : Int,
    val batteryHealth : Int,
    val isCharging : Boolean,
    val chargingType : Int,
    val capacity : String,
    val currentCapacity : String,
    val remainingTime : String,
    val technology : String
)
