/*
 * Chooses one of five child home screens from the install-source flags and the remote-config
 * variants, and places it in the container. It also asks once for notification permission and
 * starts ControlService from the BrowserActivity host, and may prompt for the browser role. In
 * onViewCreated the order is fixed: injection, then the notification check, then the
 * default-browser check, then screen selection. The injected userPreferences stores the once-only
 * flags that keep each prompt from repeating. A main-looper handler is created on each resume and
 * has its callbacks removed on pause and on view destruction.
 */
package com.sysazo.browser.home

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserActivity
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentHomeBinding
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL
import com.sysazo.browser.home.homeMSNVL.HomeFragmentMSNVL_V2
import com.sysazo.browser.home.homeVPN.HomeFragmentVpn
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.service.ControlService
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.checkDefaultBrowser

import javax.inject.Inject

class HomeFragment : Fragment() {

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Passed to startActivityForResult when the plain view-intent fallback is used instead of
         * the role request.
         */
        private const val REQUEST_CODE = 345
    }

    private var binding: FragmentHomeBinding? = null

    /**
     * Recreated in every onResume; onPause and onDestroyView clear its pending callbacks so none
     * run while the fragment is not in the foreground.
     */
    private var handler: Handler? = null
    private var timer: CountDownTimer? = null

    /**
     * Holds the host context cast in onAttach and is cleared in onDetach, so it is non-null only
     * while the fragment is attached.
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * Filled by Injector in onViewCreated; every method that reads it runs only after that call,
     * directly or through a launcher callback.
     */
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Evaluated on first read in onViewCreated and cached for this instance; requireActivity
     * throws if the fragment is not attached at that moment.
     */
    private val isUtm by lazy { BrowserApp.isValidUtmSource(requireActivity()) }
    private val isGcLid by lazy { BrowserApp.isValidGclid(requireActivity()) }
    private val isFB by lazy { BrowserApp.isValidFBFlow(requireActivity()) }
    private val isMainStream by lazy { BrowserApp.isValidMainstreamSource(requireActivity()) }

    /**
     * Read once through AppConfigUtils and compared only against 1L to 4L in onViewCreated; any
     * other value falls through to the default screen.
     */
    private val homePageVariantGcLid by lazy {
        AppConfigUtils.getHomePageGcLid(
            requireContext()
        )
    }
    private val homePageVariantMainStream by lazy {
        AppConfigUtils.getHomePageMainStream(
            requireContext()
        )
    }
    private val homePageVariantValidUtm by lazy {
        AppConfigUtils.getHomePageValidUtm(
            requireContext()
        )
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. On grant, initNotification runs again and, since the shown
     * flag was already set, goes straight to startControlService.
     */
    private val pushNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                initNotification()
                AnalyticUtils.sendEvent("Permission notification: granted")
                AnalyticUtils.sendEvent("allow_notif_dialog_accept", true)
            } else {
                AnalyticUtils.sendEvent("Permission notification: denied")
                AnalyticUtils.sendEvent("allow_notif_dialog_dismiss", true)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the non-null assertion holds because binding was
        // assigned on the line above.
        binding = FragmentHomeBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventName = "Home screen: show"
        AnalyticUtils.sendEvent(eventName)
        AnalyticUtils.sendEvent("home_show")

        // Must come before initNotification and checkNeedShowDefaultBrowser, both of which read
        // userPreferences.
        Injector.getInjector(this).inject(this)
        initNotification()
        checkNeedShowDefaultBrowser()

        // The checks are grouped by variant value, so a lower value wins across sources, and
        // within one value MainStream beats Utm, which beats GcLid. Example: isUtm with Utm
        // variant 1 and isMainStream with MainStream variant 3 gives showFragment(2), because the
        // value-1 group is tested first.
        if (isMainStream && homePageVariantMainStream == 1L) {
            showFragment(2)
            return
        } else if (isUtm && homePageVariantValidUtm == 1L) {
            showFragment(2)
            return
        } else if (isGcLid && homePageVariantGcLid == 1L) {
            showFragment(2)
            return
        }

        if (isMainStream && homePageVariantMainStream == 2L) {
            showFragment(3)
            return
        } else if (isUtm && homePageVariantValidUtm == 2L) {
            showFragment(3)
            return
        } else if (isGcLid && homePageVariantGcLid == 2L) {
            showFragment(3)
            return
        }

        if (isMainStream && homePageVariantMainStream == 3L) {
            showFragment(4)
            return
        } else if (isUtm && homePageVariantValidUtm == 3L) {
            showFragment(4)
            return
        } else if (isGcLid && homePageVariantGcLid == 3L) {
            showFragment(4)
            return
        }

        // Variant value v maps to screen v+1. When no flag matches, or every matching variant is
        // outside 1 to 4 such as 0, screen 1 is shown.
        if (isMainStream && homePageVariantMainStream == 4L) {
            showFragment(5)
        } else if (isUtm && homePageVariantValidUtm == 4L) {
            showFragment(5)
        } else if (isGcLid && homePageVariantGcLid == 4L) {
            showFragment(5)
        } else {
            showFragment(1)
        }
    }

    // This function decides which Fragment to show based on the parameter
    private fun showFragment(parameter: Int) {
        // Only 1 to 5 are accepted, which is exactly what onViewCreated passes; any other value
        // throws.
        val fragment: Fragment = when (parameter) {
            1 -> HomeFragmentUtm()  // If parameter is 1, show HomeFragmentUtm
            2 -> HomeFragmentMSNVL() // If parameter is 2, show HomeFragmentMSNVL
            3 -> HomeFragmentVD() // If parameter is 3, show HomeFragmentVD
            4 -> HomeFragmentMSNVL_V2() // If parameter is 4, show HomeFragmentMSNVL_V2
            5 -> HomeFragmentVpn()
            else -> throw IllegalArgumentException("Unknown parameter value")
        }

        // A replace is used, so when onViewCreated runs again after recreation the previous child
        // is swapped out rather than stacked. The commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }


    /**
     * On Android 13 and above with notifications disabled, the flag is set and the permission
     * dialog is launched. In that case the service starts only from the grant callback. With
     * notifications already enabled, the service starts without setting the flag. Below Android 13
     * the flag is set and the service starts. If the context is null on 13 and above, nothing
     * happens.
     */
    private fun initNotification() {
        if (!userPreferences.isShowedRequestNotification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.let {
                    val notificationManagerCompat = NotificationManagerCompat.from(it)

                    if (!notificationManagerCompat.areNotificationsEnabled()) {
                        AnalyticUtils.sendEvent("Permission notification: request")
                        AnalyticUtils.sendEvent(
                            "allow_notif_dialog_show",
                            true,
                            mutableMapOf("placement" to "homeFragment")
                        )
                        // Set before the launch so the dialog is requested at most once, whether
                        // the user grants or denies it.
                        userPreferences.isShowedRequestNotification = true
                        pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        startControlService()
                    }
                }
            } else {
                userPreferences.isShowedRequestNotification = true
                startControlService()
            }
        } else {
            startControlService()
        }
    }

    /**
     * Runs only when the host is BrowserActivity and its presenter reports the service as not
     * started. It also skips the start when ControlService is already running, as reported by
     * AppConfigUtils.
     */
    private fun startControlService() {
        activity?.let {
            if (it is BrowserActivity) {
                if (!it.presenter.isFgServiceStarted()) {
                    val isEnabled = context?.let {
                        NotificationManagerCompat.from(
                            it
                        ).areNotificationsEnabled()
                    } ?: false

                    if (isEnabled) {
                        val message = "perm_notif_received"
                        AnalyticUtils.sendEvent(message, true)
                    }

                    if (!AppConfigUtils.isMyServiceRunning(it, ControlService::class.java)) {
                        // Marked before the start attempt, so later calls return at the
                        // isFgServiceStarted check even if the start below is skipped or throws.
                        it.presenter.setFgServiceStarted(true)

                        val serviceIntent = Intent(it, ControlService::class.java)
                        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                        val trigger =
                            firebaseRemoteConfig.getBoolean("internet_stats_notif_enabled")
                        serviceIntent.action = "com.securex.browser.start"
                        serviceIntent.putExtra("internet_trigger_enabled", trigger)
                        serviceIntent.putExtra("url", AppConfigUtils.getVideoSiteData(it).url)

                        // view_variant is 0 when none of the four source checks passes; otherwise
                        // the persisted variant and data from AppConfigUtils are both sent.
                        if (!BrowserApp.isValidUtmSource(it) && !BrowserApp.isValidGclid(it) &&
                            !BrowserApp.isValidFBFlow(it) && !BrowserApp.isValidMainstreamSource(it)
                        ) {
                            serviceIntent.putExtra("view_variant", 0)
                        } else {
                            val persistViewVariant = AppConfigUtils.getPersistNotificationVariant(it)
                            val persistData = AppConfigUtils.getPersistNotificationData(it)
                            serviceIntent.putExtra("view_variant", persistViewVariant)
                            serviceIntent.putExtra("view_data", persistData)
                        }
                        try {
                            // Below API 26 startService is used, and from 26 to 33
                            // startForegroundService is used. On API 34 and above no service is
                            // started and only an analytics event is sent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    val errorMessage = "Foreground Service not started"
                                    AnalyticUtils.sendEvent(errorMessage, false)
                                } else {
                                    ContextCompat.startForegroundService(it, serviceIntent)
                                }
                            } else {
                                it.startService(serviceIntent)
                            }
                        } catch (e: Exception) {
                            val eventMessage = "perm_notif_received"
                            val error = "start_fg-service_error" to (e.message ?: "Unknown")
                            AnalyticUtils.sendEvent(eventMessage, false, mutableMapOf(error))
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so no view references outlive the destroyed view.
        binding = null

        handler?.removeCallbacksAndMessages(null)
        handler = null

        timer?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting a non-null context that does not implement BrowserRouter throws, and the
            // exception is rethrown with the context named.
            browserRouter = context as BrowserRouter?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    /**
     * Defaults to variant 1 when there is no context, and returns early if the app is already the
     * default browser or the variant is 1. Variants 2, 3 and 4 pick a show condition; any other
     * value shows nothing.
     */
    private fun checkNeedShowDefaultBrowser() {
        val variant = context?.let {
            AppConfigUtils.getDefaultBrowserVariant(it)
        } ?: 1L

        if (checkDefaultBrowser(requireContext()) ||
            variant == 1L
        ) {
            return
        } else if (variant == 2L) {
            showDefaultBrowserVariant2()
        } else if (variant == 3L) {
            showDefaultBrowserVariant3()
        } else if (variant == 4L) {
            showSecondAppStartDefaultBrowser()
        }
    }

    private fun showSecondAppStartDefaultBrowser() {
        // Example: appOnCreateCount 3 with the flag false shows the dialog and sets the flag, so
        // later calls skip it.
        if (userPreferences.appOnCreateCount >= 2 && !userPreferences.defaultBrowserVariant4Showed) {
            showDefaultBrowserSystemDialog()
            userPreferences.defaultBrowserVariant4Showed = true
        }
    }

    private fun showDefaultBrowserVariant2() {
        // Shows only when homeOnCreateCount is exactly 1; if the first call happens at a different
        // count, this variant never shows.
        if (!userPreferences.defaultBrowserVariant2Showed && userPreferences.homeOnCreateCount == 1) {
            showDefaultBrowserSystemDialog()
            userPreferences.defaultBrowserVariant2Showed = true
        }
    }

    private fun showDefaultBrowserVariant3() {
        // Same as variant 2 but for a homeOnCreateCount of exactly 2.
        if (!userPreferences.defaultBrowserVariant3Showed && userPreferences.homeOnCreateCount == 2) {
            showDefaultBrowserSystemDialog()
            userPreferences.defaultBrowserVariant3Showed = true
        }
    }

    private fun showDefaultBrowserSystemDialog() {
        val eventName = "Home screen: show default browser dialog"
        AnalyticUtils.sendEvent(eventName, true)
        // On Android 10 and above the browser role request is used, and nothing is shown if the
        // role is unavailable or already held. If no activity handles the request, the plain view
        // intent is the fallback; below Android 10 that fallback is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = requireContext().getSystemService(RoleManager::class.java)
            if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                if (roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
                    return
                } else {
                    try {
                        val intent =
                            roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                        resultLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        showDefaultBrowserDialog()
                    }
                }
            }
        } else {
            showDefaultBrowserDialog()
        }
    }

    /**
     * A property initializer, so it is registered during construction even though it is declared
     * after the methods that launch it. Success is reported only when the result is RESULT_OK and
     * checkDefaultBrowser confirms the change.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && checkDefaultBrowser(
                    requireContext()
                )
            ) {
                val eventName = "Home screen: default browser success setup"
                AnalyticUtils.sendEvent(eventName, true)
            } else {
                val eventName = "Home screen: default browser fail setup"
                AnalyticUtils.sendEvent(eventName, true)
            }
        }

    private fun showDefaultBrowserDialog() {
        // A view intent for a bare http URI, resolved by the system to an app that handles web
        // links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityForResult(intent, REQUEST_CODE)
    }
}
