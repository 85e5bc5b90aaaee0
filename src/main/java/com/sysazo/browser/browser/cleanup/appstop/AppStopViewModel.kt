/*
 * Runs a small intent-driven state machine for an app-stopping screen: callers send Intent values
 * into a conflated channel, and one collector started in init turns each intent into work that
 * publishes results through three StateFlows (app list, memory figures and a running count).
 * Listing runs on the IO dispatcher and emits per-item progress before the final list. Memory
 * figures are computed on the Default dispatcher. Stop checks re-read one package's flags and
 * rewrite the caller's mutable list in place. The collector must be running, so intents are only
 * handled after construction.
 */
package com.sysazo.browser.browser.cleanup.appstop

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.browser.cleanup.appstop.data.CustomAppInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * ## 设计要点
 *
 * - **状态机**：每个状态流（[stateAppLst]、[stateRAM]、[stateStopped]）都是 sealed class，
 *   由 [intentChannel] 收到的 [Intent] 驱动更新。
 *
 */
class AppStopViewModel @Inject constructor(private val application: Application) : ViewModel() {

    /**
     * Conflated, so only the newest unread intent is kept; two intents sent before the collector
     * reads may lose the first.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)

    //app列表
    private val _stateAppLst = MutableStateFlow<StateAppLst>(StateAppLst.Idle)
    val stateAppLst: StateFlow<StateAppLst> = _stateAppLst
    /**
     * Lets the screen return the list flow to Idle after it has consumed a result.
     */
    fun resetStateAppLst() {
        _stateAppLst.value = StateAppLst.Idle
    }

    //MEM信息
    private val _stateRAM = MutableStateFlow<StateRAM>(StateRAM.Idle)
    val stateRAM: StateFlow<StateRAM> = _stateRAM
    fun resetStateRAM() {
        _stateRAM.value = StateRAM.Idle
    }

    //清理计数
    private val _stateStopped = MutableStateFlow<StateStopped>(StateStopped.Idle)
    val stateStopped: StateFlow<StateStopped> = _stateStopped


    init {
        // Collection suspends forever, so it gets its own coroutine, which is cancelled with
        // viewModelScope.
        viewModelScope.launch {
            handleIntents()
        }
    }

    private suspend fun handleIntents() {
        intentChannel.consumeAsFlow().collect { intent ->
            when (intent) {
                Intent.GetAppList -> {
                    // Each handled intent launches its own coroutine so the collector can take the
                    // next intent at once.
                    viewModelScope.launch {
                        val pm = application.packageManager

                        val itemList = withContext(Dispatchers.IO) {
                            val installedApps = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                @Suppress("DEPRECATION")
                                pm.getInstalledApplications(0)
                            } else {
                                pm.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
                            }.filter { app ->
                                (app.flags and ApplicationInfo.FLAG_STOPPED) == 0 &&
                                        (app.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                                        app.packageName != application.packageName
                            }
                            // 只加载label和icon
                            val totalItem = installedApps.size
                            val itemList = installedApps
                                .mapIndexed { index, app ->
                                    if (index % 5 == 0)
                                        yield()
                                    delay(25)
                                    CustomAppInfo(
                                        index,
                                        app.loadLabel(pm).toString(),
                                        app.packageName,
                                        true,
                                        app.loadIcon(pm)
                                    ).also {
                                        // Progress is index*100/total, so four apps give 0, 25, 50
                                        // and 75; an empty list never runs this body, so there is
                                        // no division by zero.
                                        _stateAppLst.value =
                                            StateAppLst.ProcessingAppList(it, index * 100 / totalItem)
                                    }
                                }
                            itemList
                        }

                        // Final states are published only while the coroutine is still active.
                        if (isActive) {
                            // Right after listing, every listed app is counted as running, so
                            // stopped and total are equal.
                            _stateStopped.value = StateStopped.StoppedCount(itemList.size, itemList.size)
                            _stateAppLst.value = StateAppLst.AppList(itemList)
                        }
                    }
                }

                Intent.GetUsedRam -> {
                    viewModelScope.launch(Dispatchers.Default) {
                        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(memoryInfo)

                        // Divides by 1024^3, so the figures are in units of 2^30 bytes.
                        val mb = (1024 * 1024 * 1024).toDouble()
                        val availMemory = memoryInfo.availMem / mb
                        val totalMemory = memoryInfo.totalMem / mb
                        // Gives the used share: 2 available of 8 total yields 100 - 25 = 75.
                        val percentAvailMemory = 100 - availMemory * 100 / totalMemory
                        withContext(Dispatchers.Main) {
                            _stateRAM.value =
                                StateRAM.RAMStatus(totalMemory - availMemory, totalMemory, percentAvailMemory)
                        }
                    }
                }

                is Intent.StopApp -> {
                    viewModelScope.launch {
                        // Matches by id; if no entry matches, nothing is published.
                        val app = intent.apps.firstOrNull { it.id == intent.appInfo.id } ?: return@launch
                        val index = intent.apps.indexOf(app)
                        val pm = application.packageManager
                        // A lookup that throws, such as for an uninstalled package, leaves ai
                        // null, and the app then counts as not running.
                        val ai = try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                pm.getApplicationInfo(
                                    app.packageName,
                                    PackageManager.ApplicationInfoFlags.of(0)
                                )
                            } else {
                                pm.getApplicationInfo(app.packageName, 0)
                            }
                        } catch (_: Exception) {
                            null
                        }

                        // The icon is read before copy() and set on the copy explicitly.
                        val tmpAppIcon = app.appIcon
                        val newApp = app.copy(isRunning = ai != null && (ai.flags and ApplicationInfo.FLAG_STOPPED) == 0)
                        newApp.appIcon = tmpAppIcon

                        // Mutates the list the caller passed in, so the caller's list sees the
                        // change too.
                        intent.apps[index] = newApp

                        // Size minus non-running apps gives the number still running: 10 apps with
                        // 3 stopped gives 7.
                        val stoppedCount = intent.apps.size - intent.apps.count { !it.isRunning }
                        _stateStopped.value = StateStopped.StoppedCount(stoppedCount, intent.apps.size)
                        _stateAppLst.value = StateAppLst.AppList(intent.apps)
                    }
                }

                Intent.StartProcessing -> {
                    _stateAppLst.value = StateAppLst.Start
                }
            }
        }
    }


    /**
     * Requests accepted by intentChannel; StopApp carries the entry to re-check and the list that
     * will be rewritten.
     */
    sealed class Intent {
        object GetAppList : Intent()
        object GetUsedRam : Intent()
        object StartProcessing : Intent()
        data class StopApp(val appInfo: CustomAppInfo, val apps: MutableList<CustomAppInfo>) : Intent()
    }

    sealed class StateAppLst {
        object Idle : StateAppLst()
        object Start : StateAppLst()
        /**
         * Carries the item just built and a progress percentage below 100.
         */
        data class ProcessingAppList(val progress: CustomAppInfo, val progressCnt: Int) : StateAppLst()
        data class AppList(val apps: List<CustomAppInfo>) : StateAppLst()
    }

    sealed class StateRAM {
        object Idle : StateRAM()
        /**
         * The first field receives total minus available memory, and the third the used
         * percentage.
         */
        data class RAMStatus(val availMemory: Double, val totalMemory: Double, val percentAvailMemory: Double) : StateRAM()
    }

    sealed class StateStopped {
        object Idle : StateStopped()
        /**
         * stopped holds the running count computed by the handlers; total is the list size.
         */
        data class StoppedCount(val stopped: Int, val total: Int) : StateStopped()
    }
}
