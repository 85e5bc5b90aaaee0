/*
 * Walks the launcher path the way a device would. It resolves the package's launch intent, builds
 * that activity, and follows up to three activity starts, idling ten seconds of main-looper time
 * before each. It then prints the resumed activity's visible fragment tree and every non-blank
 * text shown. When the build has no launcher activity, it prints a note and returns instead of
 * failing. Nothing is asserted; the output is for a person to read.
 */
package com.sysazo.browser

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (see README): starts the app from its launcher as Android would and prints
 * what shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<BrowserApp>()
        println("Application: ${app.javaClass.name} started ${app.userPreferences.appOnCreateCount} time(s)")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // runCatching turns a class missing from this build into null rather than an exception,
        // which leads to the early return below.
        val launcher = launch?.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (launcher == null) {
            println("No launcher activity in the build yet")
            return
        }
        // What a device has and Robolectric lacks: an ANDROID_ID, and WorkManager initialized by
        // androidx.startup's provider (which doesn't run here).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Checked first so that an existing WorkManager is kept rather than initialized again.
        if (!WorkManager.isInitialized()) WorkManagerTestInitHelper.initializeTestWorkManager(app)
        var activity: Activity = Robolectric.buildActivity(launcher.asSubclass(Activity::class.java), launch).setup().get()
        repeat(MAX_HOPS) {
            ShadowLooper.idleMainLooper(SPLASH_WAIT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
            // return@repeat ends only this round, so once nothing was started the remaining rounds
            // just idle the looper again. A chain longer than MAX_HOPS is cut off.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return@repeat
            println("${activity.javaClass.simpleName} started ${next.component!!.className} (action ${next.action})")
            val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(nextClass, next).setup().get()
        }
        ShadowLooper.idleMainLooper()
        println("Resumed activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) printFragments(activity.supportFragmentManager.fragments, "  ")
        println("Texts shown:")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun printFragments(fragments: List<Fragment>, indent: String) {
        fragments.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.name}")
            printFragments(it.childFragmentManager.fragments, "$indent  ")
        }
    }

    /**
     * A view hidden by itself or by an ancestor yields nothing, which prunes whole hidden
     * subtrees. Text views are treated as leaves, and blank texts are dropped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MAX_HOPS = 3
        private const val SPLASH_WAIT_SECONDS = 10L
    }
}
