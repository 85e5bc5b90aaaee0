/*
 * Runs a sticky background service that keeps one ongoing custom notification up to date and polls
 * the network type. onStartCommand turns every start into a COMMAND_MSG for ServiceHandler, which
 * runs on its own HandlerThread, so commands, redraws and polls run one at a time in queue order.
 * When the system restarts the service with a null intent, the start is rebuilt from a variant
 * number and a JSON item list saved in shared preferences. ACTION_START saves those values and,
 * once per run, starts two loops that repost themselves. REGULAR_MSG redraws every 60 seconds,
 * either as a shortcut panel (variant 0) or as a carousel of ViewData items (variant 1).
 * REGULAR_CONNECTIVITY_MSG checks the network every 10 seconds and broadcasts to
 * ConnectionReceiver on a switch to mobile data.
 */
package com.sysazo.browser.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sysazo.browser.R
import com.sysazo.browser.database.history.HistoryDatabase
import com.sysazo.browser.internetstatistic.ConnectionReceiver
import com.sysazo.browser.service.data.ViewData
import com.sysazo.browser.splash.SplashActivity
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ConnectivityType
import com.sysazo.browser.utils.ConnectivityType.MOBILE_DATA
import com.sysazo.browser.utils.ConnectivityType.NONE
import com.sysazo.browser.utils.ConnectivityType.WIFI
import com.sysazo.browser.utils.IntentHelper
import com.sysazo.browser.utils.getConnectionType
import com.squareup.picasso.Picasso

/**
 * Binding is not supported, so all control arrives as start intents. They are handed to the
 * handler thread and never handled inline.
 */
class ControlService : Service() {

    companion object {
        const val ACTION_STOP = "com.securex.browser.stop"
        const val ACTION_START = "com.securex.browser.start"
        const val PAUSE_RESUME = "com.securex.browser.pause_resume"

        /**
         * These keys name both the intent extras and the shared-preference entries. That is how
         * the values saved by ACTION_START come back when a restart delivers a null intent.
         */
        const val VIEW_VARIANT_EXTRA = "view_variant"
        const val VIEW_DATA_EXTRA = "view_data"
        private const val CHANNEL_ID = "ControlServiceChannel"
        /**
         * These are the what codes for ServiceHandler. REGULAR_MSG and REGULAR_CONNECTIVITY_MSG
         * each post a delayed copy of themselves after they run, which forms two repeating loops.
         */
        private const val COMMAND_MSG = 100
        private const val REGULAR_MSG = 201
        private const val UPDATE_IDX_MSG = 202
        private const val REGULAR_CONNECTIVITY_MSG = 203
        /**
         * The foreground placeholder and both notification variants share this ID, so each redraw
         * replaces the same notification.
         */
        private const val CONTROL_SERVICE_NOTIFICATION_ID =
            10001
        private const val TAG = "ControlService"
        private const val SP_SERVICE_NAME = "control_service_config"

        const val ACTION_SWIPE_BACK = "com.securex.browser.swipe_back"
        const val ACTION_SWIPE_FORWARD = "com.securex.browser.swipe_forward"

        private const val CONNECTIVITY_CHANNEL_ID = "channel_connection"
        /**
         * The connection alert uses its own ID so it does not replace the ongoing service
         * notification.
         */
        private const val CONNECTION_CHANGE_NOTIFICATION_ID = 458

        const val SCREEN_STATE_ACTION_EXTRA = "screen.state.action.extra"
        const val INTERNET_TRIGGER_ENABLED =
            "internet_trigger_enabled"

        /**
         * These are arg1 values for REGULAR_MSG. CHECK_TYPE rereads the variant and the item list
         * from preferences before drawing. Every tick that reposts itself uses DONT_CHECK_TYPE, so
         * preferences are only read on the first tick after a start or a resume.
         */
        private const val DONT_CHECK_TYPE = 0
        private const val CHECK_TYPE = 1

    }


    /**
     * Guards startService so a repeated ACTION_START does not start a second pair of loops. Only
     * stopService clears it.
     */
    private var isRunning = false
    /**
     * Holds the last network type recorded by checkConnectionChange. It starts at NONE, so if the
     * first poll finds MOBILE_DATA it already counts as a change and broadcasts.
     */
    private var previousConnection: ConnectivityType = NONE

    /**
     * Set up in onCreate. While this is null, onStartCommand drops the intent without handling it.
     * Both stopService and onDestroy quit the looper, and after that any message sent to the
     * handler is not delivered.
     */
    @Volatile private var mServiceLooper: Looper? = null
    @Volatile private var mServiceHandler: ServiceHandler? = null

    private var screenStateReceiver: BroadcastReceiver? = null
    /**
     * A main-thread handler. Picasso image loads into the RemoteViews are posted through it.
     */
    private var uiHandler: Handler? = null

    /**
     * Created in onCreate. Variant 0 reads it on every redraw to show the history count.
     */
    lateinit var historyDatabase: HistoryDatabase
    private var extUrl: String? = null

    /**
     * Taken from the latest intent that carries ACTION_START. While it is false, the connectivity
     * loop ends at its next tick and does not repost itself.
     */
    private var internetTriggerEnabled = false

    /**
     * A null intent means the system restarted this sticky service. A start command is rebuilt
     * from preferences; for example, a stored variant of 1 with an empty data string restarts as
     * variant 0. The rebuilt intent carries no INTERNET_TRIGGER_ENABLED extra, so the connectivity
     * loop ends after such a restart.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            getViewVariant(this).also { variant ->
                when (variant) {
                    // Variant 0 needs no item data.
                    0  -> {
                        mServiceHandler?.also { sh ->
                            sendStartCommand(sh, Intent(ACTION_START).apply {
                                putExtra(VIEW_VARIANT_EXTRA, variant)
                            }, startId)
                        }
                    }
                    else -> {
                        // viewData is the raw JSON string. Here it is only checked for emptiness;
                        // parsing happens later on the handler thread.
                        getViewData(this).also { viewData ->
                            if (viewData.isEmpty()) {
                                mServiceHandler?.also { sh ->
                                    sendStartCommand(sh, Intent(ACTION_START).apply {
                                        putExtra(VIEW_VARIANT_EXTRA, 0)
                                    }, startId)
                                }
                            } else {
                                mServiceHandler?.also { sh ->
                                    sendStartCommand(sh, Intent(ACTION_START).apply {
                                        putExtra(VIEW_VARIANT_EXTRA, variant)
                                        // The saved data is sent along again so that ACTION_START
                                        // writes the same values back to preferences.
                                        putExtra(VIEW_DATA_EXTRA, viewData)
                                    }, startId)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Every real intent, including swipe and PAUSE_RESUME actions, is passed on unchanged
            // with its startId.
            mServiceHandler?.also { sh ->
                sendStartCommand(sh, intent, startId)
            }
        }
        // START_STICKY makes the system recreate the service after it is killed and call this
        // method with a null intent, which is handled by the branch above.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Owns the carousel state. Only this handler thread reads or writes it, so it needs no
     * locking.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        /**
         * Index into notificationData. Steps wrap around inside 0..size-1, and the index is
         * clamped when a reread list is shorter.
         */
        private var currentIdxItem = 0
        /**
         * Stays -1 until the first CHECK_TYPE tick. The when below treats -1 like 0.
         */
        private var notificationVariant = -1
        private var notificationData = emptyList<ViewData>()

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                REGULAR_MSG -> {
                    val m = obtainMessage(REGULAR_MSG)

                    // Any variant above 0 needs a non-empty list that parses, or it falls back to
                    // 0. A stored variant of 2 with valid data stays 2 and is drawn by the else
                    // branch as variant 0.
                    if(msg.arg1 == CHECK_TYPE) {
                        notificationVariant = getViewVariant(this@ControlService)
                        if(notificationVariant > 0) {
                            getViewData(this@ControlService).also { viewDataJson ->
                                if(viewDataJson.isEmpty()) {
                                    notificationVariant = 0
                                } else {
                                    // A TypeToken is needed because the generic List<ViewData>
                                    // type is erased at runtime.
                                    val type = object : TypeToken<List<ViewData>>() {}.type
                                    val listTmp = try {
                                        // JSON that parses to null, or malformed JSON that throws,
                                        // both end up as an empty list. That drops the view back
                                        // to variant 0.
                                        Gson().fromJson<List<ViewData>?>(viewDataJson, type) ?: emptyList()
                                    } catch (e: Exception) {
                                        emptyList()
                                    }
                                    if(listTmp.isEmpty()) {
                                        notificationVariant = 0
                                    } else {
                                        notificationData = listTmp
                                        // For example, an index of 4 with a new list of 3 items
                                        // becomes 2.
                                        if(currentIdxItem > notificationData.size-1) {
                                            currentIdxItem = notificationData.size-1
                                        }
                                    }
                                }
                            }
                        }
                    }

                    when (notificationVariant) {
                        0 -> {
                            updateNotifVariant_0()
                            m.arg1 = DONT_CHECK_TYPE
                        }
                        1 -> {
                            // The index moves forward before drawing, so each tick shows the next
                            // item. With 3 items, an index of 2 becomes 3, which is past 2, so it
                            // wraps to 0.
                            if (++currentIdxItem > notificationData.size - 1) currentIdxItem = 0
                            updateNotifVariant_1(notificationData, currentIdxItem)
                            m.arg1 = DONT_CHECK_TYPE
                        }
                        else -> {
                            updateNotifVariant_0()
                            m.arg1 = DONT_CHECK_TYPE
                        }
                    }

                    // The next tick is posted 60 seconds later with DONT_CHECK_TYPE, so the stored
                    // variant and data are not reread.
                    sendMessageDelayed(m, 60_000)
                }
                REGULAR_CONNECTIVITY_MSG -> {
                    // Returning here without reposting ends the connectivity loop. A later
                    // PAUSE_RESUME resume starts it again, and with the flag still false it ends
                    // again on that tick.
                    if (!internetTriggerEnabled) {
                        AnalyticUtils.sendEvent("ControlService: disabled")
                        return
                    }
                    checkConnectionChange()
                    // The next check is posted 10 seconds later.
                    sendMessageDelayed(obtainMessage(REGULAR_CONNECTIVITY_MSG), 1000 * 10L)
                }
                // A negative arg1 steps back and any other value steps forward, both wrapping.
                // With 3 items, back from 0 gives 2 and forward from 2 gives 0. The message is
                // ignored while the list is empty, and it does not move the 60-second tick.
                UPDATE_IDX_MSG -> {
                    if (notificationData.isEmpty()) return
                    if (msg.arg1 < 0) {
                        if (currentIdxItem == 0) {
                            currentIdxItem = notificationData.size -1
                        } else {
                            --currentIdxItem
                            if (currentIdxItem < 0) currentIdxItem = notificationData.size -1
                        }
                    } else {
                        if (++currentIdxItem > notificationData.size - 1) currentIdxItem = 0
                    }
                    updateNotifVariant_1(notificationData, currentIdxItem)
                }
                // The intent travels in obj and its startId in arg1.
                COMMAND_MSG -> {
                    val intent = msg.obj as? Intent
                    intent?.also {
                        when (it.action) {
                            ACTION_START -> {
                                // The values are saved before startService, so the CHECK_TYPE tick
                                // that startService queues reads them. edit applies them to the
                                // in-memory preferences at once.
                                setViewVariant(this@ControlService, intent.getIntExtra(VIEW_VARIANT_EXTRA, 0))
                                setViewData(this@ControlService, intent.getStringExtra(VIEW_DATA_EXTRA) ?: "")
                                // If the service is already running, no new CHECK_TYPE tick is
                                // sent. New variant data then shows only after a pause and resume,
                                // or after a restart.
                                startService()

                                // This is set after startService has queued the first connectivity
                                // check. That check runs only after this message finishes, so it
                                // sees the new value.
                                internetTriggerEnabled = it.getBooleanExtra(INTERNET_TRIGGER_ENABLED, false)
                            }
                            ACTION_STOP -> stopService()
                            // The swipe PendingIntents built in updateNotifVariant_1 arrive here
                            // and are queued again as UPDATE_IDX_MSG carrying a direction.
                            ACTION_SWIPE_BACK -> {
                                val msg = obtainMessage(UPDATE_IDX_MSG)
                                msg.arg1 = -1
                                sendMessage(msg)
                            }
                            ACTION_SWIPE_FORWARD -> {
                                val msg = obtainMessage(UPDATE_IDX_MSG)
                                msg.arg1 = 1
                                sendMessage(msg)
                            }
                            PAUSE_RESUME -> {
                                // When the extra is missing, the default of true means pause.
                                var pause = it.getBooleanExtra(SCREEN_STATE_ACTION_EXTRA, true)

                                if (pause) {
                                    // Both loops continue only by reposting themselves, so
                                    // removing the queued messages stops them.
                                    removeMessages(REGULAR_MSG)
                                    removeMessages(REGULAR_CONNECTIVITY_MSG)
                                } else {
                                    // Resume rereads preferences through CHECK_TYPE. It is not
                                    // guarded by isRunning, and it does not remove messages that
                                    // are already queued.
                                    val regularMsg = obtainMessage(REGULAR_MSG)
                                    regularMsg.arg1 = CHECK_TYPE
                                    sendMessage(regularMsg)

                                    val connectivityMsg = obtainMessage(REGULAR_CONNECTIVITY_MSG)
                                    sendMessage(connectivityMsg)
                                }
                            }
                            else -> Log.d(TAG, "handleMessage: This should never happen. No action in the received intent")
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the shortcut panel, with a RAM-usage percentage and the history count, and posts it
     * under the shared ID. Below Android 12 the layout is set with setContent; from 12 on it uses
     * the decorated custom view style. FLAG_IMMUTABLE is added on 12 and later, where a
     * PendingIntent must declare whether it is mutable.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun updateNotifVariant_0() {
        val remoteViews = RemoteViews(packageName, R.layout.notification_service).also {
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

            it.setOnClickPendingIntent(
                R.id.rl_search,
                PendingIntent.getActivity(applicationContext, 0, IntentHelper.createServiceSearchIntent(applicationContext), flag),
            )
            it.setOnClickPendingIntent(
                R.id.rl_proxy,
                PendingIntent.getActivity(applicationContext, 0, IntentHelper.createServiceProxyIntent(applicationContext), flag),
            )
            val runningAppsInfo = PendingIntent.getActivity(applicationContext, 0, IntentHelper.createServiceRunningAppsIntent(applicationContext), flag)
            // When this is called from REGULAR_MSG, the database count runs on the handler thread,
            // not the main thread.
            val historyCount = historyDatabase.getHistoryEntriesCount()
            it.setTextViewText(R.id.tv_ram, "${getRunningAppsInfo()}%")
            // RemoteViews are rebuilt from the layout on every call, so a count of 0 leaves the
            // badge with whatever visibility the layout sets.
            if(historyCount != 0L) {
                it.setTextViewText(R.id.tv_history_count, historyCount.toString())
                it.setViewVisibility(R.id.tv_history_count, View.VISIBLE)
            }
            it.setOnClickPendingIntent(R.id.rl_process, runningAppsInfo)
            it.setOnClickPendingIntent(
                R.id.rl_clean,
                PendingIntent.getActivity(applicationContext, 0, IntentHelper.createServiceClearIntent(applicationContext), flag),
            )
            it.setOnClickPendingIntent(
                R.id.iv_settings,
                PendingIntent.getActivity(applicationContext, 0, IntentHelper.createServiceSettingsIntent(applicationContext), flag),
            )
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_icon)
                .setContent(remoteViews)
                .setOngoing(true)
                .build()
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.notify(
                CONTROL_SERVICE_NOTIFICATION_ID,
                notification
            )
            return
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_icon)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomBigContentView(remoteViews)
            .setCustomContentView(remoteViews)
            .setOngoing(true)
            .build()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(
            CONTROL_SERVICE_NOTIFICATION_ID,
            notification
        )
    }

    // Percentage of RAM currently in use
    private fun getRunningAppsInfo(): Int {
        // The GiB conversion cancels out in the ratio. With 8 GiB total and 2 GiB available, the
        // result is 100 - 25 = 75, and toInt truncates any fraction.
        val activityManager = application.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val maxRam = memoryInfo.totalMem.toGig()
        val avaRam = memoryInfo.availMem.toGig()
        return (100.0 - avaRam * 100.0 / maxRam).toInt()
    }

    /**
     * Converts bytes to GiB, so 1073741824 becomes 1.0.
     */
    private fun Long.toGig(): Double {
        return this.toDouble() / 1024 / 1024 / 1024
    }

    /**
     * Draws one carousel item. currentIdx must lie within items, or indexing throws. Text and
     * click targets are shown at once; the icon arrives later through Picasso.
     */
    fun updateNotifVariant_1(items: List<ViewData>, currentIdx: Int) {
        val collapsedView = RemoteViews(applicationContext.packageName, R.layout.variant_1_notif_small_custom).also {
            it.setTextViewText(R.id.collapsed_notification_info, items[currentIdx].text)
        }
        val expandedView = RemoteViews(applicationContext.packageName, R.layout.variant_1_notif_expanded_custom).also { expView ->
            expView.setTextViewText(R.id.expanded_notification_info, items[currentIdx].text)
            // The counter is 1-based, so index 1 of 5 items reads "2/5".
            expView.setTextViewText(R.id.tv_item_counter, "${currentIdx+1}/${items.size}")

            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

            // Back and forward target this service, so taps come back through onStartCommand as
            // swipe actions. The two intents differ in action, so they stay separate
            // PendingIntents even though both use request code 0. FLAG_ONE_SHOT makes each usable
            // once, and every redraw builds fresh ones.
            val intentBackward = Intent(applicationContext, ControlService::class.java).apply {
                action = ACTION_SWIPE_BACK
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val pIntentBackward = PendingIntent.getService(applicationContext, 0, intentBackward, PendingIntent.FLAG_ONE_SHOT or flag)

            val intentForward = Intent(applicationContext, ControlService::class.java).apply {
                action = ACTION_SWIPE_FORWARD
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val pIntentForward = PendingIntent.getService(applicationContext, 0, intentForward, PendingIntent.FLAG_ONE_SHOT or flag)

            expView.setOnClickPendingIntent(R.id.action_back, pIntentBackward)
            expView.setOnClickPendingIntent(R.id.action_forward, pIntentForward)

            // A tap on the text or the image opens SplashActivity, passing the current item's url
            // in "site_url".
            val tmpIntent = Intent(applicationContext, SplashActivity::class.java).apply {
                action = "com.securex.browser.ACTION_PERSIST_EX_URL"
                Log.d(TAG, "updateNotifVariant_1: url = ${items[currentIdx].url}")
                putExtra("site_url", items[currentIdx].url)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // With request code 0 and FLAG_UPDATE_CURRENT, the extras are replaced on each redraw,
            // so a tap opens the item that is currently shown.
            val pendingClick = PendingIntent.getActivity(applicationContext, 0, tmpIntent, flag)

            collapsedView.setOnClickPendingIntent(R.id.collapsed_notification_info, pendingClick)
            collapsedView.setOnClickPendingIntent(R.id.image, pendingClick)
            expView.setOnClickPendingIntent(R.id.expanded_notification_info, pendingClick)
            expView.setOnClickPendingIntent(R.id.expand_image, pendingClick)
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_icon)
            .setColor(ContextCompat.getColor(applicationContext, R.color.accent_color))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()

        Log.d(TAG, "updateNotifVariant_1: ${items[currentIdx].iconUrl}")
        // Picasso's into must be called on the main thread. When the load finishes, Picasso sets
        // the image and posts the notification again under the same ID. The error drawable is used
        // if the load fails.
        uiHandler?.post {
            Picasso.get().cancelRequest(collapsedView, R.id.image)
            Picasso.get().load(items[currentIdx].iconUrl)
                .error(R.drawable.paywll4_image)
                .into(collapsedView, R.id.image, CONTROL_SERVICE_NOTIFICATION_ID, notification)
        }

        uiHandler?.post {
            Picasso.get().cancelRequest(expandedView, R.id.expand_image)
            // A width of 0 keeps the aspect ratio at a height of 204 dp in pixels. For example, a
            // density of 2.0 gives 408 px.
            Picasso.get().load(items[currentIdx].iconUrl)
                .error(R.drawable.paywll4_image)
                .resize(0, (204*resources.displayMetrics.density).toInt())
                .into(expandedView, R.id.expand_image, CONTROL_SERVICE_NOTIFICATION_ID, notification)
        }

        // This first notify shows the text right away. Each image appears in a later notify issued
        // by Picasso.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(
            CONTROL_SERVICE_NOTIFICATION_ID,
            notification
        )
    }


    /**
     * The foreground notification is created first, because a service started in the foreground
     * must call startForeground promptly. That step also creates the channel that every later
     * notification on CHANNEL_ID needs from Android 8 on.
     */
    override fun onCreate() {
        super.onCreate()
        // On API 34 and above this calls stopSelf, but the rest of onCreate still runs.
        generateForegroundNotification()

        historyDatabase = HistoryDatabase(application)

        AnalyticUtils.sendEvent("ControlService: foreground create", false, null)

        // Picasso accepts a singleton only once and throws if one is already set, as BrowserApp
        // sets it. The throw is caught and logged.
        uiHandler = Handler(Looper.getMainLooper())
        try {
            Picasso.setSingletonInstance(Picasso.Builder(this).build())
        } catch (e: Exception) {
            Log.d(TAG, "onCreate: ${e.message}")
        }

        // Message handling runs off the main thread on this looper. stopService or onDestroy ends it.
        val ht = HandlerThread("[ControlService]")
        ht.start()

        mServiceLooper = ht.looper
        mServiceHandler = ServiceHandler(ht.looper)

        // The screen receiver is registered last, once the handler thread exists.
        registerScreenStateListener()
    }

    /**
     * Unregisters the receiver and quits the looper, which drops any queued ticks and commands.
     */
    override fun onDestroy() {
        unregisterScreenStateListener()
        mServiceLooper?.quit()
        super.onDestroy()
    }

    /**
     * Below API 34 the service enters the foreground with a placeholder notification. Failures are
     * reported to analytics instead of being thrown. On API 34 and above it stops itself instead.
     */
    private fun generateForegroundNotification() {

        Log.d(TAG, "generateForegroundNotification: ")
        if (Build.VERSION.SDK_INT >= 34) {
            AnalyticUtils.sendEvent("Foreground Service not started", false)
            stopSelf()
        } else {
            try {
                startForeground(
                    CONTROL_SERVICE_NOTIFICATION_ID,
                    getCustomSimpleNotification()
                )
            } catch (e: Exception) {
                AnalyticUtils.sendEvent("ControlService: foreground run error", false, mutableMapOf("error_msg" to (e.message ?: "unknown error")))
            }
        }
    }

    /**
     * Creates the channel group and a low-importance channel on Android 8 and later, then returns
     * a plain ongoing "Starts..." notification. Both version branches build the same notification.
     */
    fun getCustomSimpleNotification(): Notification {

        val notification: Notification

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "getCustomServiceNotification: >= O")
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            manager?.createNotificationChannelGroup(
                NotificationChannelGroup("control_service", "Control Service")
            )

            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Service Notifications",
                NotificationManager.IMPORTANCE_LOW
            )

            serviceChannel.enableLights(false)
            // The notification is hidden on the lock screen.
            serviceChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET

            manager?.createNotificationChannel(serviceChannel)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.d(TAG, "getCustomServiceNotification: < S")
            notification = NotificationCompat.Builder(
                applicationContext,
                CHANNEL_ID
            )
                .setSmallIcon(R.drawable.ic_push_icon)
                .setContentTitle("Starts...")
                .setOngoing(true)
                .build()
            return notification
        }

        notification = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )
            .setSmallIcon(R.drawable.ic_push_icon)
            .setContentTitle("Starts...")
            .setOngoing(true)
            .build()
        return notification
    }



    /**
     * A high-importance, vibrating channel for connection alerts. Calling
     * createNotificationChannel again for an existing ID does not raise its importance.
     */
    private fun buildChannel(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CONNECTIVITY_CHANNEL_ID,
                "Connection Notification Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Show notification when change connection type"
            channel.enableVibration(true)
            channel.lockscreenVisibility =
                NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Request code 1 keeps this PendingIntent separate from request code 0 PendingIntents built
     * from the same intent. Both version branches set the same activity flags.
     */
    private fun getCheckIntent(context: Context): PendingIntent {
        IntentHelper.createInternetInfoIntent(context).apply {
            flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return PendingIntent.getActivity(context, 1, this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private fun showConnectivityNotification() {
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        val pi = PendingIntent.getActivity(applicationContext, 0, IntentHelper.createInternetInfoIntent(applicationContext), flag)

        val remoteExpViews = RemoteViews(applicationContext.packageName, R.layout.notification_connection_change).also {
            it.setOnClickPendingIntent(R.id.tvCheckButton, pi)
        }

        val remoteViews = RemoteViews(applicationContext.packageName, R.layout.notification_connection_change_small).also {
            it.setOnClickPendingIntent(R.id.rl_search, pi)
        }

        remoteExpViews.setOnClickPendingIntent(R.id.tvCheckButton, getCheckIntent(applicationContext))
        remoteViews.setOnClickPendingIntent(R.id.tvButton, getCheckIntent(applicationContext))

        val notification = NotificationCompat.Builder(applicationContext, CONNECTIVITY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(applicationContext.getString(R.string.mobile_internet_connected))
            .setColor(ContextCompat.getColor(applicationContext, R.color.accent_color))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteExpViews)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()

        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.also { nm ->
            buildChannel(nm)
            AnalyticUtils.sendEvent("ConnectionReceiver: notify connection change")
            nm.notify(CONNECTION_CHANGE_NOTIFICATION_ID,notification)
        }
    }

    /**
     * Any earlier receiver is unregistered first so it is not registered twice. Screen on and off
     * broadcasts reach only receivers registered at runtime.
     */
    private fun registerScreenStateListener() {
        screenStateReceiver?.also { unregisterScreenStateListener() }

        screenStateReceiver = ScreenActionBroadcastReceiver()
        val intentFilter = IntentFilter().also {
            it.addAction(Intent.ACTION_SCREEN_ON)
            it.addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenStateReceiver, intentFilter)
    }

    /**
     * The field is cleared so a second call does nothing, since unregisterReceiver throws for a
     * receiver that is not registered.
     */
    private fun unregisterScreenStateListener() {
        screenStateReceiver?.also {
            unregisterReceiver(it)
            screenStateReceiver = null
        }
    }

    /**
     * Broadcasts only on a switch into MOBILE_DATA from WIFI or NONE. For example, NONE to WIFI
     * records WIFI silently, WIFI to MOBILE_DATA records and broadcasts, and MOBILE_DATA to WIFI
     * records WIFI. Any other type that is neither NONE nor WIFI is not recorded.
     */
    private fun checkConnectionChange() {
        val type = applicationContext.getConnectionType()
        Log.d("5555", "checkConnectionChange: 1 type = $type")

        if (previousConnection == type) return

        Log.d("5555", "checkConnectionChange: 2")
        if (type != NONE && type != WIFI) {

            Log.d("5555", "checkConnectionChange: 3")
            // Here the previous type was MOBILE_DATA and the new type is some other type that is
            // not NONE or WIFI. Nothing is recorded, so a later return to MOBILE_DATA does not
            // broadcast.
            if (previousConnection == MOBILE_DATA) return
            Log.d("5555", "checkConnectionChange: 4")
            if ((previousConnection == WIFI && type == MOBILE_DATA) || (previousConnection == NONE && type == MOBILE_DATA)) {
                previousConnection = type
                Log.d("5555", "checkConnectionChange: 5")
                // An explicit intent addressed to ConnectionReceiver, carrying its
                // connection-change action.
                sendBroadcast(Intent(applicationContext, ConnectionReceiver::class.java).setAction(ConnectionReceiver.KEY_CONNECTION_CHANGE))
            }
            Log.d("5555", "checkConnectionChange: 6")

        } else {
            previousConnection = type
        }
    }

    /**
     * The startId goes in arg1 and the intent in obj, which is what COMMAND_MSG reads.
     */
    private fun sendStartCommand(serviceHandler: Handler, intent: Intent, startId: Int) {
        val msg = serviceHandler.obtainMessage(COMMAND_MSG)
        msg.arg1 = startId
        msg.obj = intent
        serviceHandler.sendMessage(msg)
    }

    /**
     * Defaults to CHECK_TYPE, so the first tick of a run reads the saved variant and data.
     */
    private fun sendRegularCommand(serviceHandler: Handler, checkNotificationVariant: Int = CHECK_TYPE) {
        val msg = serviceHandler.obtainMessage(REGULAR_MSG)
        msg.arg1 = checkNotificationVariant
        Log.d(TAG, "sendRegularCommand: ${msg.arg1}")
        serviceHandler.sendMessage(msg)
    }

    private fun sendRegularConnectivityCheck(serviceHandler: Handler) {
        val msg = serviceHandler.obtainMessage(REGULAR_CONNECTIVITY_MSG)
        Log.d(TAG, "sendRegularConnectivityCheck:")
        serviceHandler.sendMessage(msg)
    }

    /**
     * Starts both loops once per run. Later calls return early until stopService clears isRunning.
     */
    private fun startService() {
        if (isRunning) return

        isRunning = true
        mServiceHandler?.also {
            sendRegularCommand(it)
            sendRegularConnectivityCheck(it)
        }
    }

    /**
     * The looper is quit first so no further ticks run. Then the notification is removed and the
     * service is stopped. The boolean stopForeground overload covers APIs below 24.
     */
    private fun stopService() {
        try {
            mServiceLooper?.quit()
            if (Build.VERSION.SDK_INT < 24) {
                stopForeground(true)
            } else {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
            stopSelf()
        } catch (e: Exception) {
            Log.d(TAG, e.message.toString())
        }
        // Runs even if a step above threw.
        isRunning = false
    }

    /**
     * The androidx edit extension uses apply, so the in-memory value updates at once and the disk
     * write happens later.
     */
    private fun setViewVariant(context: Context, variant: Int) {
        context.getSharedPreferences(SP_SERVICE_NAME, Context.MODE_PRIVATE).edit {
            putInt(VIEW_VARIANT_EXTRA, variant)
        }
    }

    /**
     * Returns 0, the shortcut panel, when no variant has been saved.
     */
    private fun getViewVariant(context: Context): Int {
        context.getSharedPreferences(SP_SERVICE_NAME, Context.MODE_PRIVATE).also {
            return it.getInt(VIEW_VARIANT_EXTRA, 0)
        }
    }

    /**
     * Stores the raw JSON list. ACTION_START writes an empty string when no data extra is present.
     */
    private fun setViewData(context: Context, viewData: String) {
        context.getSharedPreferences(SP_SERVICE_NAME, Context.MODE_PRIVATE).edit {
            putString(VIEW_DATA_EXTRA, viewData)
        }
    }

    /**
     * Returns an empty string when nothing has been saved, which callers treat as having no
     * carousel data.
     */
    private fun getViewData(context: Context): String {
        context.getSharedPreferences(SP_SERVICE_NAME, Context.MODE_PRIVATE).also {
            return it.getString(VIEW_DATA_EXTRA, "") ?: ""
        }
    }

}
