package com.sysazo.browser

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.Picasso
import java.io.File
import org.junit.After
import org.junit.Before

/**
 * Base of the tests that start the app. Robolectric makes a new BrowserApp for each test in the
 * same class loader, so what BrowserApp sets statically once per process is cleared after each.
 */
abstract class AppTest {

    protected val app: BrowserApp
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun prepareDevice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        if (!WorkManager.isInitialized()) WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun clearProcessState() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        remoteConfig("{}")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /**
     * Points the remote-config stand-in at [json], as the config server would answer.
     */
    protected fun remoteConfig(json: String) {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        file.writeText(json)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }
}
