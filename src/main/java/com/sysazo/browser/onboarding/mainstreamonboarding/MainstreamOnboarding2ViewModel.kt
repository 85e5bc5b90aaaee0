/*
 * Scans installed non-system apps for dangerous permissions and publishes the apps that have any
 * as a list for the onboarding UI. Creating the ViewModel calls updateEvent, which runs
 * updateDangerousAppList on the IO dispatcher. That method asks PackageManager about each app and
 * collects two kinds of permission: the dangerous permissions the app defines, and the granted
 * permissions that appear in dangerousPermissionList. Granted ones are mapped to threat groups
 * from threatsDataList. The finished list then replaces appThreatList in the shared UiState flow,
 * which collectors see only through the read-only uiState.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.browser.R
import com.sysazo.browser.onboarding.mainstreamonboarding.threat.AppData
import com.sysazo.browser.onboarding.mainstreamonboarding.threat.ThreatData
import com.sysazo.browser.onboarding.mainstreamonboarding.threat.UiState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainstreamOnboarding2ViewModel @Inject constructor(
    private val application: Application
): ViewModel() {

    /**
     * Only this ViewModel writes the state, and each scan replaces appThreatList as a whole while
     * copy keeps every other UiState field.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Starts the first scan as soon as the ViewModel is created, so the list fills without the
        // screen asking.
        updateEvent()
    }

    /**
     * Public so the screen can rerun the scan; each call launches its own coroutine, and when
     * scans overlap, whichever finishes last sets the list.
     */
    fun updateEvent() {
        // The package scan runs on the IO dispatcher so it stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            updateDangerousAppList()
        }
    }

    /**
     * A granted permission counts only if its name is in this list; a granted permission outside
     * it is ignored even when a threat group below names it.
     */
    private val dangerousPermissionList = listOf<String>(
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
        "android.permission.WRITE_EXTERNAL_STORAGE",
    )

    /**
     * Maps groups of permission names to the icon shown for that threat; an app's threat list
     * holds entries of this list in the order they were first matched.
     */
    private val threatsDataList = listOf<ThreatData>(
        ThreatData(
            listOf(
                "android.permission.WRITE_CALENDAR",
                "android.permission.READ_CALENDAR",
            ),
            R.drawable.ic_permission_calendar
        ),
        ThreatData(
            listOf(
                "android.permission.READ_SMS",
                "android.permission.RECEIVE_MMS",
                "android.permission.RECEIVE_SMS",
                "android.permission.RECEIVE_WAP_PUSH",
                "android.permission.SEND_SMS",
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                "android.permission.POST_NOTIFICATIONS",
            ),
            R.drawable.ic_permission_sms
        ),
        ThreatData(
            listOf(
                "android.permission.NEARBY_WIFI_DEVICES",
                "android.permission.UWB_RANGING",
            ),
            R.drawable.ic_permission_wifi
        ),
        ThreatData(
            listOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
            ),
            R.drawable.ic_permission_storage
        ),
        ThreatData(
            listOf(
                "android.permission.BODY_SENSORS",
                "android.permission.ACTIVITY_RECOGNITION",
                "android.permission.BODY_SENSORS_BACKGROUND",
            ),
            R.drawable.ic_permission_sensor
        ),
        ThreatData(
            listOf(
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
            ),
            R.drawable.ic_permission_contact
        ),
        ThreatData(
            listOf(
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
                "android.permission.ACCEPT_HANDOVER",
            ),
            R.drawable.ic_permission_phone
        ),
        ThreatData(
            listOf("android.permission.CAMERA"),
            R.drawable.ic_permission_camera
        ),
        ThreatData(
            listOf(
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
            ),
            R.drawable.ic_permission_bluetooth
        ),
        ThreatData(
            listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACCESS_MEDIA_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
            ),
            R.drawable.ic_permission_location
        ),
        ThreatData(
            listOf("android.permission.RECORD_AUDIO"),
            R.drawable.ic_permission_mic
        ),
    )

    /**
     * For each app, builds a text of permission names and a set of matched threat groups; for
     * example, granted READ_SMS and SEND_SMS add "READ_SMS,\n" and "SEND_SMS,\n" to the text but
     * add the SMS group only once.
     */
    private fun updateDangerousAppList() {
        val mPackageManager = application.packageManager
        // GET_META_DATA fetches each ApplicationInfo with its metadata, and the label and icon are
        // later loaded from these same entries.
        val infoList = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // Reused across apps and cleared after each app is added, so one app's threats do not
        // carry over into the next.
        val mThreatList = mutableSetOf<ThreatData>()
        // A set, so an AppData equal to one already present is not added twice.
        val mAppList = mutableSetOf<AppData>()
        for (info in infoList) {
            //Skip system apps and this browser
            if (isAppSystem(info) || info.packageName == "com.securex.browser") {
                // System apps and one fixed package name are excluded before any permission query
                // is made.
                continue
            }
            // Gathers one name per line, each ending in a comma, and also serves as the test for
            // whether the app has anything to report.
            var mPermissionStrings = ""
            //Dangerous permissions declared by the app
            var packageInfo: PackageInfo? = null
            // If a package is removed between the listing and this query, NameNotFoundException is
            // thrown, packageInfo stays null, and both permission passes are skipped.
            try {
                packageInfo =
                    mPackageManager.getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS)
                // permissions holds the permissions this app defines itself, not the ones it
                // requests; requested permissions are read from requestedPermissions below.
                packageInfo?.permissions?.forEach {
                    // Only the base level is compared, so extra flag bits do not hide a dangerous
                    // permission.
                    if ((it.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                        val mName = it.name
                        // The prefix is stripped for display, so android.permission.CAMERA is
                        // added as CAMERA followed by a comma and a newline.
                        mPermissionStrings += "${mName.removePrefix("android.permission.")},\n"
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            //Granted dangerous permissions requested by the app
            packageInfo?.let { pkg ->
                val flags = pkg.requestedPermissionsFlags
                // The indices of flags match those of requestedPermissions, so each flag is read
                // against the name at the same index.
                flags?.let {
                    val permission = pkg.requestedPermissions
                    flags.forEachIndexed { index, i ->
                        val isGranted = (i and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
                        if (isGranted) {
                            val mName = permission[index]
                            if (dangerousPermissionList.contains(mName)) {
                                //Detected Permission handling
                                mPermissionStrings += "${mName.removePrefix("android.permission.")},\n"
                                //Threat
                                threatsDataList.forEach { threat ->
                                    if (threat.checkPermission(mName)) {
                                        mThreatList.add(threat)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Apps with no defined dangerous permission and no granted listed one are dropped;
            // threats are only added together with text, so the threat set is already empty here.
            if (mPermissionStrings.isEmpty()) continue
            mPermissionStrings.removeSuffix(",\n")
            // toList copies the threats, so clearing the working set afterwards does not empty
            // this app's list.
            mAppList.add(
                AppData(
                    info.loadLabel(mPackageManager).toString(), //App Name
                    info.packageName, //App Package Name
                    getPackageLogo(mPackageManager,info), //App Icon
                    mThreatList.toList() //App Threat
                )
            )
            mThreatList.clear()
        }
        //Show result
        _uiState.update { current ->
            current.copy(
                appThreatList = mAppList.toList(),
            )
        }
    }

    /**
     * Returns null instead of failing the whole scan when loading a large icon runs out of memory;
     * any other error still propagates.
     */
    private fun getPackageLogo(packageManager: PackageManager, packageInfo: ApplicationInfo): Drawable? {
        try {
            return packageInfo.loadIcon(packageManager)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
    }

    private fun isAppSystem(applicationInfo: ApplicationInfo): Boolean {
        // Any app carrying FLAG_SYSTEM counts as a system app, including an updated system app,
        // since it keeps the flag.
        return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }
}
