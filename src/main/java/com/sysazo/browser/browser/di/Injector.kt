package com.sysazo.browser.browser.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.sysazo.browser.BrowserApp

/**
 * Hands out the graph that BrowserApp built in the main process.
 */
object Injector {

    fun getInjector(context: Context): AppComponent =
        (context.applicationContext as BrowserApp).applicationComponent

    fun getInjector(fragment: Fragment): AppComponent = getInjector(fragment.requireContext())
}

fun Fragment.getInjector(): AppComponent = Injector.getInjector(this)
