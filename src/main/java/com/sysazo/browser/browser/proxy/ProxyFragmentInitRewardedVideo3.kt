/*
 * Loads the rewarded ad that stands between the user and a proxy connection, and decides whether
 * to show it. If the load fails, the connection starts at once. If it succeeds, the ad is shown
 * only while the progress dialog, the proxy dialog and the app are all still up. Otherwise the
 * method returns without showing the ad or connecting. Once the ad is shown, the full-screen
 * callback attached here starts the connection when the ad closes.
 */
package com.sysazo.browser.browser.proxy

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.LoadAdError
import androidx.appcompat.app.AlertDialog
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.splash.FlowHandler
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * mRewardedAd and progressDialog are Ref holders shared with the code that creates this callback,
 * so writes here are visible to that code and the other way round.
 */
class ProxyFragmentInitRewardedVideo3(adId: String,private val mRewardedAd: Ref.ObjectRef<RewardedAd?>,private val proxyFragment: ProxyFragment, private val progressDialog: Ref.ObjectRef<AlertDialog?>,private val context: Context): AdsWrapper.CustomRewardedAdLoadCallback(adId) {
    private var isRewarded: Boolean = false

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        mRewardedAd.element = null
        // The dialogs are touched and the connection started only while the fragment is attached;
        // otherwise a failure just clears the shared ad.
        if (proxyFragment.isAdded) {
            if (progressDialog.element != null && progressDialog.element!!.isShowing) {
                progressDialog.element?.dismiss()
            }
            proxyFragment.hideProxyDialog()
            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        AnalyticUtils.sendEvent("rewarded_start_loaded",true,mutableMapOf("placement" to "proxyFragment"))
        Log.d("ProxyFragment", "Ad was loaded.")
        AnalyticUtils.sendEvent("RewardedVideo: loaded")
        // If the progress dialog exists but is no longer showing, the loaded ad is ignored. A null
        // dialog passes this check and the flow goes on.
        if (progressDialog.element != null && !progressDialog.element!!.isShowing) {
            Log.d("BuyDialogC", "progressDialog is not showing")
            AnalyticUtils.sendEvent("RewardedVideo: progressDialog is not showing")
            return
        }
        if (progressDialog.element != null && progressDialog.element!!.isShowing)
            progressDialog.element?.dismiss()
        // The ad is shown only while the proxy dialog layout is visible. If binding or dialogProxy
        // is null, this check passes.
        if (proxyFragment.binding?.dialogProxy?.root != null && proxyFragment.binding?.dialogProxy?.root?.visibility != View.VISIBLE) {
            Log.d("BuyDialogC", "mBuyPremiumDialog is not showing")
            AnalyticUtils.sendEvent("RewardedVideo: buy premium dialog is not showing")
            return
        }
        // A null BrowserApp instance also passes, so only a known background state stops the ad.
        if (BrowserApp.instance != null && BrowserApp.instance!!.isAppInForeground == false) {
            Log.d("BuyDialogC", "app is not in foreground")
            AnalyticUtils.sendEvent("RewardedVideo: app is not in foreground")
            return
        }
        AnalyticUtils.sendEvent("RewardedVideo: show")
        Log.d("BuyDialogC", "mBuyPremiumDialog is showing")
        // The ad goes into the shared reference only after all three checks above have passed.
        mRewardedAd.element = ad
        mRewardedAd.element?.let { AnalyticUtils.logPaidAdImpressionRewarded(context, it,"rewarded_proxy_connect") }
        // This callback starts the proxy connection when the ad is dismissed or fails to show.
        mRewardedAd.element?.fullScreenContentCallback =
            ProxyFragmentInitRewardedVideo3OnAdLoaded2(adId, proxyFragment, mRewardedAd, AdType.REWARDED)
        if (mRewardedAd.element != null) {
            isRewarded = false
            // With no activity the ad is not shown, and nothing in this method connects.
            proxyFragment.activity?.let {
                AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to "proxyFragment"))
                mRewardedAd.element?.show(it) { rewardItem ->
                    // In the VPN flow the reward adds extra connection time
                    if (FlowHandler.getFlowType(proxyFragment.requireContext()) == "FLOW_VPN") {
                        // The reward setting is in minutes and is converted to milliseconds, so a
                        // value of 30 adds 1,800,000 ms; other flows add no time.
                        proxyFragment.vpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForRewarded()))
                    }
                    isRewarded = true
                }
            }
        } else {
            proxyFragment.hideProxyDialog()
            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
            Log.d("ProxyFragment", "The rewarded ad wasn't ready yet.")
        }
    }

}
