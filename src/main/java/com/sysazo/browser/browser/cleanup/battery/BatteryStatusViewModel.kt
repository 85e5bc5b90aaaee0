/*
 * Reads a snapshot of the battery from the sticky battery-changed broadcast and publishes it as UI
 * state. Intents sent on a conflated channel are consumed by a collector started in init.
 * GetBatteryStatus builds the snapshot on the Default dispatcher and posts it to the state flow on
 * Main, while StartProcessing sets Start. resetStateAppLst puts the state back to Idle. The design
 * capacity comes from a reflective call into a hidden platform class, and failures there are
 * reported as an analytics event.
 */
package com.sysazo.browser.browser.cleanup.battery

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.R
import com.sysazo.browser.browser.cleanup.battery.data.BatteryData
import com.sysazo.browser.utils.AnalyticUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow

class BatteryStatusViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    sealed class StateBatteryStatus {
        object Idle : StateBatteryStatus()
        object Start : StateBatteryStatus()
        data class BatteryStateValue(val batteryData: BatteryData) : StateBatteryStatus()
    }

    sealed class Intent {
        object GetBatteryStatus : Intent()
        object StartProcessing : Intent()
    }

    /**
     * A conflated channel keeps only the newest unconsumed intent, so send never suspends and
     * rapid sends can drop earlier intents.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)
    /**
     * Starts at Idle and is exposed read-only through stateBatteryStatus.
     */
    internal val _stateBatteryStatus = MutableStateFlow<StateBatteryStatus>(StateBatteryStatus.Idle)
    val stateBatteryStatus: StateFlow<StateBatteryStatus> get() = _stateBatteryStatus

    /**
     * The collector lives as long as viewModelScope, and a channel consumed as a flow can be
     * collected only once, so it is started exactly here.
     */
    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    fun resetStateAppLst() {
        _stateBatteryStatus.value = StateBatteryStatus.Idle
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                Intent.GetBatteryStatus -> {
                    // Each request runs in its own coroutine, so overlapping requests write their
                    // results in the order they finish.
                    viewModelScope.launch(Dispatchers.Default) {
                        val data = getBatteryState(getApplication())
                        withContext(Dispatchers.Main) {
                            _stateBatteryStatus.value = StateBatteryStatus.BatteryStateValue(data)
                        }
                    }
                }

                Intent.StartProcessing -> {
                    _stateBatteryStatus.value = StateBatteryStatus.Start
                }
            }
        }
    }


    internal suspend fun getBatteryState(context: Context): BatteryData {
        // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything; a null result leads to the placeholder data at the end.
        val batteryIntent =
            context.registerReceiver(null, IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
        batteryIntent?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"
            // For example, level 45 and scale 50 give 0.9 × 100, which rounds to 90.
            val percentage = Math.round((level.toFloat() / scale) * 100)

            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            // The extra is in tenths of a degree Celsius, and integer division truncates, so 327
            // becomes 32.
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB
            val acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC
            val wirelessCharge = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
            // The dock plug constant exists only from API 33, hence the version check before
            // comparing.
            val dockCharge =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && plugged == BatteryManager.BATTERY_PLUGGED_DOCK

            // Health is mapped only when a battery is reported present, and codes not listed fall
            // through to unspecified failure.
            val healthString = if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {
                when (health) {
                    BatteryManager.BATTERY_HEALTH_COLD -> R.string.battery_health_cold
                    BatteryManager.BATTERY_HEALTH_DEAD -> R.string.battery_health_dead
                    BatteryManager.BATTERY_HEALTH_GOOD -> R.string.battery_health_good
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.battery_health_overheat
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.battery_health_over_voltage
                    BatteryManager.BATTERY_HEALTH_UNKNOWN -> R.string.battery_health_unknown
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> R.string.battery_health_unspecified_failure
                    else -> R.string.battery_health_unspecified_failure
                }
            } else {
                R.string.battery_not_present
            }

            // getBatteryCapacity returns 0.0 on failure, which shows as the dashed placeholder.
            val capacity = getBatteryCapacity().toInt()
            val batteryCapacity = if (capacity > 0) "$capacity mAh" else "---- mAh"

            val mBatteryManager = getApplication<Application>().getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            val chargeCounter = mBatteryManager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) ?: 0L
            // The charge counter is in microampere-hours, so dividing by 1000 gives mAh, for
            // example 2,500,000 becomes 2500 mAh. It is 0 mAh when the manager is unavailable.
            val consumedCapacity: String = String.format(Locale.US, "%d mAh", chargeCounter / 1000)

            var remainingTime = "--:--"
            // computeChargeTimeRemaining exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val formatter = SimpleDateFormat("HH:mm", Locale.US)
                // The value is a duration, so it must not be shifted by the local time zone
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // A negative result means no estimate is available, which keeps "--:--". For
                // example, 5,400,000 ms formats as "01:30".
                val remainingTimeLong = mBatteryManager?.computeChargeTimeRemaining() ?: 0L
                if (remainingTimeLong >= 0) {
                    remainingTime = String.format(Locale.US, "%s", formatter.format(remainingTimeLong))
                }
            }

            var charging = R.string.not_charging
            var status = false
            // The first matching plug type wins. With no match, charging stays not_charging and
            // status stays false.
            when {
                usbCharge -> {
                    charging = R.string.usb_charge
                    status = true
                }

                acCharge -> {
                    charging = R.string.ac_charge
                    status = true
                }

                wirelessCharge -> {
                    charging = R.string.wireless_charge
                    status = true
                }

                dockCharge -> {
                    charging = R.string.dock_charge
                    status = true
                }
            }
            val data = BatteryData(
                batteryPercent = percentage,
                temperature = temperature,
                batteryHealth = healthString,
                isCharging = status,
                chargingType = charging,
                currentCapacity = consumedCapacity,
                capacity = batteryCapacity,
                remainingTime = remainingTime,
                technology = technology,
            )
            return data

        } ?: return BatteryData(
            batteryPercent = 0,
            temperature = 0,
            batteryHealth = R.string.battery_health_unknown,
            isCharging = false,
            chargingType = R.string.not_charging,
            currentCapacity = "---- mAh",
            capacity = "---- mAh",
            remainingTime = "--:--",
            technology = "Unknown",
        )
    }

    /**
     * Builds an instance of the internal PowerProfile class through its Context constructor and
     * invokes getBatteryCapacity by reflection. Any exception, such as a missing class, blocked
     * access or a failed cast to Double, leaves the result at 0.0.
     */
    private fun getBatteryCapacity(): Double {
        var batteryCapacity = 0.0
        try {
            val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(
                    Context::class.java
                ).newInstance(
                    getApplication<Application>().applicationContext
                )
            batteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity")
                .invoke(mPowerProfile) as Double
        } catch (e: Exception) {
            // e.message can be null, and toString then sends the text "null".
            AnalyticUtils.sendEvent("BatteryCapacity error", false, mutableMapOf("error" to e.message.toString()))
        }
        return batteryCapacity
    }


}
