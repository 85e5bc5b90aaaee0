/*
 * Builds a dialog that the user cannot cancel, with a continue button that resumes the WebView
 * through the host's BrowserRouter and a cancel button that only closes it. Before the dialog is
 * created, a native ad preloaded by AdsWrapper for the pause slot is bound into the layout.
 * showNativeAd hides the ad card when no ad is preloaded or when the "adRemoved" preference is
 * true. On dismissal, another native ad is requested for the same slot, so a later showing can
 * take it preloaded. Analytics events mark opening, each button and closing.
 */
package com.sysazo.browser.dialog.videopause

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.utils.AnalyticUtils

class VideoPauseDialog : DialogFragment() {

    companion object {
        private const val TAG = "VideoPauseDialog"
    }

    /**
     * Set from the host context in onAttach and cleared in onDetach, so resuming is skipped while
     * detached.
     */
    private var browserRouter: BrowserRouter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d("6666", "onCreateDialog: ")
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_video_pause_dialog, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)


        val continueButton = view.findViewById<View?>(R.id.continue_button)
        // The dialog is dismissed first, then the WebView is resumed; resuming does nothing if the
        // fragment has no router.
        continueButton?.setOnClickListener {
            dialog?.dismiss()
            browserRouter?.resumeWebView()
            AnalyticUtils.sendEvent("VideoPauseDialog: continue button clicked", false, null)
        }
        val cabcelbutton = view.findViewById<View?>(R.id.button_cancel)
        cabcelbutton?.setOnClickListener {
            dialog?.dismiss()
            AnalyticUtils.sendEvent("VideoPauseDialog: cancel button clicked", false, null)
        }

        // getPreloadedNative may return null, in which case showNativeAd hides the ad card instead
        // of binding it.
        showNativeAd(view, AdsWrapper.getPreloadedNative(AdsWrapper.ID_NATIVE_ADMOB_PAUSE))

        val dialog: Dialog = builder.create()
        dialog.window?.let {
            it.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
        // Window features have to be requested before content is added, which is why this runs
        // before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With isCancelable false, back presses and outside touches do not close the dialog; only
        // the two buttons do.
        isCancelable = false
        AnalyticUtils.sendEvent("VideoPauseDialog: open", false, null)
        return dialog
    }


    /**
     * Binds each asset of the given ad into its view, or hides cv_native when the ad is null; the
     * "adRemoved" check reads the key of the same name in the private "adRemoved" preferences
     * file, and when context is null the comparison is false, so the ad is still shown.
     */
    private fun showNativeAd(view: View, nativeAd: NativeAd?) {
        nativeAd?.let { adValue ->
            if (context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) == true) {
                view.findViewById<View?>(R.id.cv_native)?.visibility = View.GONE
                // This returns from showNativeAd itself, skipping both binding and setNativeAd.
                return
            }

            val adView = view.findViewById<NativeAdView?>(R.id.native_ad_view) ?: return
            val tvTitle = view.findViewById<TextView?>(R.id.tv_native_title)
            val ivBanner = view.findViewById<MediaView?>(R.id.mv_native_banner)
            val tvDescription = view.findViewById<TextView?>(R.id.tv_native_description)
            val actionButton = view.findViewById<Button?>(R.id.native_action_button)
            val ivIcon = view.findViewById<ImageView?>(R.id.iv_native_icon)
            val tvPrice = view.findViewById<TextView?>(R.id.ad_price)
            val rbStars = view.findViewById<RatingBar?>(R.id.ad_stars)
            val tvStore = view.findViewById<TextView?>(R.id.ad_store)
            val tvAdvertiser = view.findViewById<TextView?>(R.id.ad_advertiser)

            // Asset views are registered on the NativeAdView before setNativeAd, so the SDK can
            // link clicks and impressions to them.
            adView.mediaView = ivBanner
            adView.headlineView = tvTitle
            adView.bodyView = tvDescription
            adView.callToActionView = actionButton
            adView.iconView = ivIcon
            adView.priceView = tvPrice
            adView.starRatingView = rbStars
            adView.storeView = tvStore
            adView.advertiserView = tvAdvertiser

            tvTitle?.text = adValue.headline

            val mediaContent = adValue.mediaContent
            mediaContent?.let {
                ivBanner?.mediaContent = it
            }
            // Missing body, call to action or icon become INVISIBLE and keep their space, while
            // missing advertiser, store, price or rating below become GONE and collapse.
            if (null == adValue.body) {
                tvDescription?.visibility = View.INVISIBLE
            } else {
                tvDescription?.visibility = View.VISIBLE
                tvDescription?.text = adValue.body
            }

            if (null == adValue.callToAction) {
                actionButton?.visibility = View.INVISIBLE
            } else {
                actionButton?.visibility = View.VISIBLE
                actionButton?.text = adValue.callToAction
            }

            if (null == adValue.icon) {
                ivIcon?.visibility = View.INVISIBLE
            } else {
                ivIcon?.setImageDrawable(adValue.icon?.drawable)
                ivIcon?.visibility = View.VISIBLE
            }

            if (null == adValue.advertiser) {
                tvAdvertiser?.visibility = View.GONE
            } else {
                tvAdvertiser?.text = adValue.advertiser
                tvAdvertiser?.visibility = View.VISIBLE
            }

            if (null == adValue.store) {
                tvStore?.visibility = View.GONE
            } else {
                tvStore?.visibility = View.VISIBLE
                tvStore?.text = adValue.store
            }

            if (null == adValue.price) {
                tvPrice?.visibility = View.GONE
            } else {
                tvPrice?.visibility = View.VISIBLE
                tvPrice?.text = adValue.price
            }

            if (null == adValue.starRating) {
                rbStars?.visibility = View.GONE
            } else {
                // starRating is a Double, and RatingBar takes a Float; for example 4.5 becomes
                // 4.5f.
                rbStars?.rating = adValue.starRating!!.toFloat()
                rbStars?.visibility = View.VISIBLE
            }

            // Called last, after every asset view has been registered and filled.
            adView.setNativeAd(adValue)
        } ?: kotlin.run {
            view.findViewById<View?>(R.id.cv_native)?.visibility = View.GONE
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // A replacement ad is loaded, with the "pause_dlg" label, only while an activity is
        // attached.
        activity?.let { it ->
            AdsWrapper.reloadNative(it, AdsWrapper.ID_NATIVE_ADMOB_PAUSE, "pause_dlg")
        }
        AnalyticUtils.sendEvent("VideoPauseDialog: close", false, null)
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement BrowserRouter.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

}
