/*
 * Shows a dialog that counts down five seconds before a rewarded ad and reports the outcome to a
 * listener. The proxy country and name come from the arguments set by newInstance and fill in the
 * flag image and description. The countdown starts as soon as the dialog is built; when it ends,
 * the dialog closes and onShowAd runs. Cancelling calls onCancelAd through onCancel, and the
 * other-proxy button calls onChooseAnotherCountry. onDestroy stops the timer so no callback fires
 * afterwards.
 */
package com.sysazo.browser.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.sysazo.browser.R
import com.sysazo.browser.utils.AnalyticUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val AD_DIALOG_TAG: String = "AdDialogFragment"

private const val AD_COUNTER_TIME_IN_MILLISECONDS: Long = 5_000

class RewardedInterAdDialog : DialogFragment() {

    private var countDownTimer: CountDownTimer? = null
    private var timeRemaining: Long = 0
    /**
     * Set only through the setter, not from the arguments; while it is null, every callback is
     * skipped.
     */
    private var listener: AdDialogInteractionListener? = null

    fun setAdDialogInteractionListener(listener: AdDialogInteractionListener) {
        this.listener = listener
    }

    interface AdDialogInteractionListener {
        fun onShowAd()
        fun onCancelAd()

        fun onChooseAnotherCountry()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_rewarded_inter_ad, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(dialogView)

        dialogView.findViewById<View>(R.id.tvCancelButton).setOnClickListener {
            AnalyticUtils.sendEvent("RewardedInterAdDialog: not thanks btn clicked")
            // cancel, unlike dismiss, goes through onCancel, which reports onCancelAd to the
            // listener.
            dialog?.cancel()
        }

        dialogView.findViewById<View>(R.id.tvAnotherProxyButton).setOnClickListener {
            listener?.onChooseAnotherCountry()
            AnalyticUtils.sendEvent("RewardedInterAdDialog: another proxy btn clicked")
            // dismiss does not trigger onCancel, so only onChooseAnotherCountry is reported for
            // this button.
            dialog?.dismiss()
        }

        // Falls back to "us" when there are no arguments or the key is missing.
        val country = arguments?.getString(PROXY_COUNTRY, "us") ?: "us"
        dialogView.findViewById<ShapeableImageView>(R.id.sivProxyFlag)
            .setImageResource(getProxyFlagRes(country))

        dialogView.findViewById<TextView>(R.id.tvDescription).text =
            getString(R.string.connecting_proxy_name, arguments?.getString(PROXY_NAME, "Default") ?: "Default")

        return builder.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.apply {
            createTimer(AD_COUNTER_TIME_IN_MILLISECONDS, dialogView)
        }.also {
            AnalyticUtils.sendEvent("RewardedInterAdDialog: created")
        }
    }

    private fun createTimer(time: Long, dialogView: View) {
        val tvProgressText: TextView = dialogView.findViewById(R.id.tvProgressText)
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.max = 100
        // Scales the remaining milliseconds to the 0..100 bar. For 5000 ms the factor is 0.02, so
        // 2500 ms left gives progress 50 and the bar empties as time runs out.
        val coefficient: Float = (100f / time)
        countDownTimer = object : CountDownTimer(time, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // toSeconds rounds down, so adding one shows the second in progress: 4999 ms gives
                // 5 and 999 ms gives 1.
                timeRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
                tvProgressText.text = String.format("%d", timeRemaining)
                progressBar.progress = (millisUntilFinished * coefficient).toInt()
            }

            override fun onFinish() {
                // Closes the dialog before asking the listener to show the ad.
                dialog?.dismiss()
                AnalyticUtils.sendEvent("RewardedInterAdDialog: 5 sec timer finished Ok")
                if (listener != null) {
                    Log.d(AD_DIALOG_TAG, "onFinish: Calling onShowAd().")
                    listener?.onShowAd()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (listener != null) {
            Log.d(AD_DIALOG_TAG, "onCancel: Calling onCancelAd().")
            listener?.onCancelAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(AD_DIALOG_TAG, "onDestroy: Cancelling the timer.")
        // Cancelling stops any further onTick and onFinish calls, so onShowAd cannot run after the
        // fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun getProxyFlagRes(country: String): Int {
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        val countryName = country
            .lowercase(Locale.ROOT)
        // An empty code uses the us drawable. getIdentifier returns 0 when no drawable has the
        // given name.
        return if (countryName.isEmpty()) {
            resources.getIdentifier(
                "us", "drawable", requireActivity().packageName
            )
        } else {
            resources.getIdentifier(
                countryName, "drawable", requireActivity().packageName
            )
        }
    }

    companion object {
        private const val REWARD_AMOUNT = "rewardAmount"
        private const val REWARD_TYPE = "rewardType"
        private const val PROXY_COUNTRY = "country"
        private const val PROXY_NAME = "name"
        /**
         * Packs the reward and proxy values into the arguments bundle so they survive fragment
         * recreation. The country defaults to "us" and the proxy name to "Default".
         */
        fun newInstance(rewardAmount: Int, rewardType: String, country: String = "us", proxyName: String = "Default"): RewardedInterAdDialog {
            val args = Bundle()
            args.putInt(REWARD_AMOUNT, rewardAmount)
            args.putString(REWARD_TYPE, rewardType)
            args.putString(PROXY_COUNTRY, country)
            args.putString(PROXY_NAME, proxyName)
            val adDialogFragment = RewardedInterAdDialog()
            adDialogFragment.arguments = args
            return adDialogFragment
        }
    }
}
