/*
 * Receives the result of loading the proxy screen's interstitial and decides whether the proxy is
 * connected right away or only after the ad. When the load fails, the app is in the background, or
 * showing is refused, it hides the proxy dialog and connects the fragment's chosenProxy at once.
 * When the ad is shown, the full-screen callback attached here does the connecting once the ad is
 * dismissed or fails to show. The caller owns the ad and the loading dialog and passes them in
 * through Ref holders. This callback writes the loaded ad into one, dismisses the other and clears
 * the ad after dismissal.
 */
package com.sysazo.browser.browser.proxy

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback
import com.sysazo.browser.ads.AdsWrapper.CustomInterstitialAdLoadCallback
import com.sysazo.browser.splash.FlowHandler
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ProxyInterstitialLoadCallback (
    adId: String,
    private val mInterstitialAd: Ref.ObjectRef<InterstitialAd?>,
    private val context: Context,
    private val proxyFragment: ProxyFragment,
    private val progressDialog: Ref.ObjectRef<AlertDialog?>
): CustomInterstitialAdLoadCallback(adId) {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Handle the error.
        super.onAdFailedToLoad(loadAdError)
        mInterstitialAd.element = null
        // The counter is read, incremented and written back. A missing key counts as 0, so the
        // first failure writes 1, and a stored 3 becomes 4.
        var lastAdRemoved = context.getSharedPreferences("GoogleReview", Context.MODE_PRIVATE).getInt("adRemoved", 0)
        lastAdRemoved += 1
        context.getSharedPreferences("GoogleReview", Context.MODE_PRIVATE).edit().putInt("adRemoved", lastAdRemoved).apply()
        // The dialogs and the connection are touched only while the fragment is still added.
        // Otherwise the failure only clears the ad and bumps the counter.
        if (proxyFragment.isAdded) {
            if (progressDialog.element != null && progressDialog.element!!.isShowing) {
                progressDialog.element!!.dismiss()
            }
            proxyFragment.hideProxyDialog()
            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        run { AnalyticUtils.sendEvent(
            "interstitial_start_loaded", true,
            mutableMapOf("placement" to "proxyFragment")
        ) }
        Log.d("ProxyFragment", "Ad was loaded.")
        AnalyticUtils.sendEvent("Interstitial: loaded")
        // The loading dialog is closed before any branch, so it does not stay over the ad or the
        // connection that follows.
        if (progressDialog.element?.isShowing == true) {
            progressDialog.element?.dismiss()
        }
        // In the background, the loaded ad is not stored or shown; the proxy dialog is hidden and
        // the chosen proxy is connected.
        if (BrowserApp.instance?.isAppInForeground == false) {
            Log.d("ProxyFragment", "app is not in foreground")
            AnalyticUtils.sendEvent("Interstitial: app is not in foreground")
            proxyFragment.hideProxyDialog()
            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
            return
        }
        AnalyticUtils.sendEvent("Interstitial: show")

        // The ad is stored only after the foreground check, so a background load leaves the Ref
        // null.
        mInterstitialAd.element = interstitialAd
        if (mInterstitialAd.element != null) {
            // The paid impression is logged under the "interstitial_proxy" placement, using the
            // constructor's context.
            AnalyticUtils.logPaidAdImpressionInterstitial(
                context,
                mInterstitialAd.element!!,
                "interstitial_proxy"
            )
        }
        run {
            // The callback is attached before show() further down, so the show, failure and
            // dismissal events reach it.
            mInterstitialAd.element!!.fullScreenContentCallback =
                object : CustomFullScreenContentCallback(adId, CustomFullScreenContentCallback.AdType.INTERSTITIAL) {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        Log.d("ProxyFragment", "Ad was shown.")
                    }

                    // Failing to show connects the proxy as dismissal does, but it adds no VPN
                    // time and stores no last show time.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.d("ProxyFragment", "Ad failed to show.")
                        proxyFragment.hideProxyDialog()
                        proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        run {
                            AnalyticUtils.sendEvent(
                                "paid_ad_impression_close",
                                true,
                                mutableMapOf("placement" to "proxyFragment"),
                            )
                            // In the "FLOW_VPN" flow the configured minutes are added as
                            // milliseconds, for example 3 becomes 180000. requireContext throws if
                            // the fragment is detached.
                            if (FlowHandler.getFlowType(proxyFragment.requireContext())
                                == "FLOW_VPN"
                            ) {
                                proxyFragment.vpnViewModel.onAddTimeEvent(
                                    TimeUnit.MINUTES.toMillis(
                                        AppConfigUtils.getMinProxyForInter()
                                    )
                                )
                            }
                            proxyFragment.activity?.let {
                                AppConfigUtils.setInterLastShowTime(
                                    it.applicationContext
                                )
                            }
                            Log.d("ProxyFragment", "Ad was dismissed.")
                            // The Ref is cleared once the ad is dismissed, so the finished ad is
                            // no longer held.
                            mInterstitialAd.element = null
                            proxyFragment.hideProxyDialog()
                            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        run { AnalyticUtils.sendEvent(
                            "paid_ad_impression_click", true,
                            mutableMapOf("placement" to "proxyFragment")
                        ) }
                    }
                }
        }
        if (mInterstitialAd.element != null) {
            // If the fragment has no activity, neither branch runs, so the dialog stays open and
            // no connection is made.
            proxyFragment.activity?.let {
                // canShowInter decides from the app config whether the ad is shown now. When it
                // refuses, the proxy dialog is hidden and the chosen proxy is connected.
                if (AppConfigUtils.canShowInter(it.applicationContext)) {
                    run { AnalyticUtils.sendEvent(
                        "paid_ad_impression_show", true,
                        mutableMapOf("placement" to "proxyFragment")
                    ) }
                    // show() needs the activity. From here on, the callback above handles the
                    // connection.
                    mInterstitialAd.element!!.show(it)
                } else {
                    proxyFragment.hideProxyDialog()
                    proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
                }
            }
        } else {
            // This branch runs only when the Ref is null at this point.
            proxyFragment.hideProxyDialog()
            proxyFragment.connectToProxy(proxyFragment.chosenProxy!!)
            Log.d("ProxyFragment", "Interstitial ad wasn't ready yet.")
        }
    }
}
