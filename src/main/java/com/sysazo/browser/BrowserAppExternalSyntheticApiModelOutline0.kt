package com.sysazo.browser

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.sysazo.browser.service.ControlService

object BrowserAppExternalSyntheticApiModelOutline0 {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(
        id: String,
        name: CharSequence,
        importance: Int,
    ): NotificationChannel = NotificationChannel(id, name, importance)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannelGroup(
        id: String,
        name: CharSequence,
    ): NotificationChannelGroup = NotificationChannelGroup(id, name)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun createShortcutInfoBuilder(
        context: Context,
        id: String,
    ): ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    fun stopForeground(
        service: ControlService,
        flags: Int,
    ) {
        // The stopForeground(int) overload exists only from API 24.
        service.stopForeground(flags)
    }

    // Does nothing.
    @JvmStatic
    fun noOp() {}

    // Does nothing.
    @JvmStatic
    fun noOp1() {}

    // Does nothing.
    @JvmStatic
    fun noOp2() {}
}
