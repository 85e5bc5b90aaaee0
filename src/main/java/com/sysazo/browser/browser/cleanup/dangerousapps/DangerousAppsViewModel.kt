/*
 * Scans installed non-system apps for granted runtime permissions and publishes them, grouped into
 * threat categories, as UI state. A caller sends GetAppList into intentChannel, and the collector
 * started in init runs a scan on a background dispatcher. The scan turns each app's granted
 * permissions that appear in dangerousPermissionList into a set of matching AppThreatData groups.
 * Apps with at least one matched permission become AppPermissionData entries, sorted by group
 * count, and the list is posted to stateAppLst on the main thread. resetStateAppLst puts the state
 * back to Idle between scans.
 */
package com.sysazo.browser.browser.cleanup.dangerousapps

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.R
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppPermissionData
import com.sysazo.browser.browser.cleanup.dangerousapps.data.AppThreatData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built through injection with the Application, whose package manager the scan uses; scan
 * coroutines belong to viewModelScope, so they stop when the ViewModel is cleared.
 */
class DangerousAppsViewModel @Inject constructor(
    private val application: Application
) : ViewModel() {

    /**
     * Conflated: if several intents arrive before the collector takes one, only the newest is
     * kept, so GetAppList requests queued together collapse into one scan.
     */
    val intentChannel = Channel<Intent>(Channel.CONFLATED)

    /**
     * Starts as Idle and becomes AppList when a scan finishes; only this class writes it, and
     * callers read it through stateAppLst.
     */
    private val _stateAppLst: MutableStateFlow<StateAppLst> = MutableStateFlow(StateAppLst.Idle)
    val stateAppLst: StateFlow<StateAppLst>
        get() = _stateAppLst

    /**
     * Starts the single collector of intentChannel; a flow from consumeAsFlow may be collected
     * only once, so handleIntents must not be started anywhere else.
     */
    init {
        viewModelScope.launch {
            handleIntents()
        }
    }

    /**
     * Returns the state to Idle, for example after the UI has shown a list, so the next AppList
     * posted is a change from Idle and reaches collectors.
     */
    fun resetStateAppLst() {
        _stateAppLst.value = (StateAppLst.Idle)
    }

    /**
     * A granted requested permission counts only if its full name is in this list; a name missing
     * here is ignored even if a threat group below names it.
     */
    private val dangerousPermissionList: List<String> = listOf(
        "android.permission.ACCEPT_HANDOVER",
        "android.permission.ACCESS_BACKGROUND_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_MEDIA_LOCATION",
        "android.permission.ACTIVITY_RECOGNITION",
        "android.permission.ANSWER_PHONE_CALLS",
        "android.permission.BLUETOOTH_ADVERTISE",
        "android.permission.BLUETOOTH_CONNECT",
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BODY_SENSORS",
        "android.permission.BODY_SENSORS_BACKGROUND",
        "android.permission.CALL_PHONE",
        "android.permission.CAMERA",
        "android.permission.GET_ACCOUNTS",
        "android.permission.NEARBY_WIFI_DEVICES",
        "android.permission.PROCESS_OUTGOING_CALLS",
        "android.permission.READ_BASIC_PHONE_STATE",
        "android.permission.READ_CALENDAR",
        "android.permission.READ_CALL_LOG",
        "android.permission.READ_CONTACTS",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.READ_MEDIA_AUDIO",
        "android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_PHONE_NUMBERS",
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_SMS",
        "android.permission.RECEIVE_MMS",
        "android.permission.RECEIVE_SMS",
        "android.permission.RECORD_AUDIO",
        "android.permission.SEND_SMS",
        "android.permission.USE_SIP",
        "android.permission.UWB_RANGING",
        "android.permission.WRITE_CALENDAR",
        "android.permission.WRITE_CALL_LOG",
        "android.permission.WRITE_CONTACTS",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    /**
     * Threat groups, each tying permission names to an icon. A permission reaches a group only
     * after passing dangerousPermissionList, so names here that the list lacks never match. The
     * same instances go into each app's threat set, so a group appears at most once per app
     * however many of its permissions are granted.
     */
    private val threatsDataList: List<AppThreatData> = listOf(
        AppThreatData(
            permissions = listOf(
                "android.permission.WRITE_CALENDAR",
                "android.permission.READ_CALENDAR"
            ), idPicture = R.drawable.ic_permission_calendar
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.READ_SMS",
                "android.permission.RECEIVE_MMS",
                "android.permission.RECEIVE_SMS",
                "android.permission.RECEIVE_WAP_PUSH",
                "android.permission.SEND_SMS",
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                "android.permission.POST_NOTIFICATIONS"

            ), idPicture = R.drawable.ic_permission_sms
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.NEARBY_WIFI_DEVICES",
                "android.permission.UWB_RANGING"
            ), idPicture = R.drawable.ic_permission_wifi
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ), idPicture = R.drawable.ic_permission_storage
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.BODY_SENSORS",
                "android.permission.ACTIVITY_RECOGNITION",
                "android.permission.BODY_SENSORS_BACKGROUND"
            ), idPicture = R.drawable.ic_permission_sensor
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS"
            ), idPicture = R.drawable.ic_permission_contact
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_BASIC_PHONE_STATE",
                "android.permission.READ_PHONE_NUMBERS",
                "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.CALL_PHONE",
                "android.permission.GET_ACCOUNTS",
                "android.permission.USE_SIP",
                "android.permission.PROCESS_OUTGOING_CALLS",
                "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG",
                "android.permission.ACCEPT_HANDOVER"
            ), idPicture = R.drawable.ic_permission_phone
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.CAMERA",
            ), idPicture = R.drawable.ic_permission_camera
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN"
            ), idPicture = R.drawable.ic_permission_bluetooth
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACCESS_MEDIA_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            ), idPicture = R.drawable.ic_permission_location
        ),
        AppThreatData(
            permissions = listOf(
                "android.permission.RECORD_AUDIO",
            ), idPicture = R.drawable.ic_permission_mic
        )
    )

    private suspend fun handleIntents() {
        // Runs for the life of viewModelScope, suspending between intents.
        intentChannel.consumeAsFlow().collect {
            when (it) {
                Intent.GetAppList -> {
                    // Each request starts its own scan off the main thread without cancelling an
                    // earlier one; overlapping scans each post a result, so whichever finishes
                    // last sets the state.
                    viewModelScope.launch(Dispatchers.Default) {
                        val packageManager = application.packageManager

                        val installedApps = packageManager.getInstalledApplications(
                            PackageManager.GET_META_DATA
                        )

                        val resultList = mutableListOf<AppPermissionData>()
                        // Listed apps get ids 0, 1, 2 and so on in the order
                        // getInstalledApplications returns them; skipped apps take no id, and ids
                        // are fixed before the sort, so they no longer run in order after it.
                        var count = 0
                        installedApps.forEach { app ->
                            if (!isAppSystem(app) && app.packageName != "com.securex.browser") {
                                // Collects the short names of matched permissions; whether it is
                                // empty alone decides if the app is listed.
                                var permissionListStr = ""
                                val threatList = mutableSetOf<AppThreatData>()
                                try {
                                    // Fetched again per app because the installed list carries no
                                    // permission data; an app removed mid-scan throws
                                    // NameNotFoundException, which is logged and leaves that app
                                    // unlisted.
                                    val packageInfo: PackageInfo? =
                                        packageManager.getPackageInfo(
                                            app.packageName,
                                            PackageManager.GET_PERMISSIONS
                                        )
                                    packageInfo?.let {
                                        // permissions holds the permissions the app declares in
                                        // its manifest, not those it uses, and is null when it
                                        // declares none.
                                        it.permissions?.forEach {
                                            // The mask drops flag bits from protectionLevel, so a
                                            // level of dangerous combined with extra flags still
                                            // equals PROTECTION_DANGEROUS here.
                                            if ((it.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                                // Only permissions this app itself declares, with a
                                                // base protection level of dangerous, are
                                                // added here. They add text but no threat entry, so
                                                // an app can be listed with an empty permissionList.
                                                permissionListStr += "${it.name.removePrefix("android.permission.")},\n"
                                            }
                                        }

                                        // requestedPermissionsFlags runs parallel to
                                        // requestedPermissions, so index picks the name for each
                                        // flag; only flags with REQUESTED_PERMISSION_GRANTED set
                                        // count, so a requested but denied permission is left out.
                                        it.requestedPermissionsFlags?.forEachIndexed { index, flag ->
                                            if ((flag and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                                val perm = it.requestedPermissions[index]
                                                // For example, a granted android.permission.READ_SMS
                                                // adds READ_SMS to the text and puts the SMS group
                                                // into threatList, while a granted INTERNET request
                                                // is not in the list and adds nothing.
                                                if (perm in dangerousPermissionList) {
                                                    permissionListStr += "${perm.removePrefix("android.permission.")},\n"
                                                    // Every group is checked, so a permission that
                                                    // several groups accept adds each of them.
                                                    threatsDataList.forEach { appThreatData ->
                                                        if (appThreatData.checkPermission(perm)) {
                                                            threatList.add(appThreatData)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                }
                                // An app is listed only if at least one permission matched;
                                // otherwise it is dropped and count does not advance.
                                if (permissionListStr.isNotEmpty()) {
                                    permissionListStr = permissionListStr.removeSuffix(",\n")
                                    // Label and icon are loaded only for listed apps; the icon is
                                    // null if loading it ran out of memory.
                                    resultList.add(
                                        AppPermissionData(
                                            id = count,
                                            label = app.loadLabel(packageManager).toString(),
                                            packageName = app.packageName,
                                            packageLogo = getPackageLogo(packageManager, app),
                                            permissionList = threatList.toList()
                                        )
                                    )
                                    count++
                                }
                            }

                        }
                        // Orders apps by how many threat groups they hit, most first;
                        // sortByDescending is stable, so apps with equal counts keep their scan
                        // order. For example, counts 1, 3, 2 become 3, 2, 1.
                        if (resultList.size > 1) {
                            resultList.sortByDescending {
                                it.permissionList.size
                            }
                        }
                        // The state is set on the main thread, and toList posts a separate list
                        // rather than the mutable one the scan built.
                        withContext(Dispatchers.Main) {
                            _stateAppLst.value = StateAppLst.AppList(apps = resultList.toList())
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the app's icon, or null if decoding it throws OutOfMemoryError; other errors are not
     * caught here.
     */
    private fun getPackageLogo(packageManager: PackageManager, packageInfo: ApplicationInfo): Drawable? {
        return try {
            packageInfo.loadIcon(packageManager)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True when FLAG_SYSTEM is set; the infix and binds tighter than !=, so this reads as (flags
     * and FLAG_SYSTEM) != 0. Updated system apps keep the flag and are skipped too.
     */
    private fun isAppSystem(applicationInfo: ApplicationInfo): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * Requests sent through intentChannel; GetAppList is the only one, so the when in
     * handleIntents needs no other branch.
     */
    sealed class Intent {
        object GetAppList : Intent()
    }

    /**
     * UI state: Idle before any scan or after resetStateAppLst, and AppList with the sorted scan
     * result, which may be empty.
     */
    sealed class StateAppLst {
        object Idle : StateAppLst()
        data class AppList(val apps: List<AppPermissionData>): StateAppLst()
    }

}
