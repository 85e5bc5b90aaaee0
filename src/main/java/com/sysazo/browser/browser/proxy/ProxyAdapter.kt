/*
 * Once registered as Application lifecycle callbacks, reapplies the proxy settings through
 * ProxyUtils each time any activity starts, including on return from the background; every other
 * lifecycle event is ignored.
 */
package com.sysazo.browser.browser.proxy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sysazo.browser.utils.ProxyUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Applies the stored proxy settings whenever an activity of the app starts.
 */
@Singleton
class ProxyAdapter @Inject constructor(
    private val proxyUtils: ProxyUtils
) : Application.ActivityLifecycleCallbacks {

    /**
     * Runs on the main thread on every start, so the same activity gets updateProxySettings
     * repeatedly.
     */
    override fun onActivityStarted(activity: Activity) = proxyUtils.updateProxySettings(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
