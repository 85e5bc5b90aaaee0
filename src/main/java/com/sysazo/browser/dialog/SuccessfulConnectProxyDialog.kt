/*
 * Shows a dialog confirming a proxy connection and counts down the time left before the proxy
 * stops. onCreateDialog reads the add-button minute count and the countdown length from the
 * fragment arguments, fills the layout, then starts a one-second CountDownTimer that rewrites the
 * title and description on every tick. Tapping the add button reports to the activity-scoped view
 * model and closes the dialog, and onDestroy cancels the timer.
 */
package com.sysazo.browser.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sysazo.browser.R
import com.sysazo.browser.utils.AnalyticUtils
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SuccessfulConnectProxyDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so the click reported here reaches the same instance the
     * activity and its other fragments get.
     */
    private val proxyDialogViewModel: ProxyDialogViewModel by activityViewModels()
    /**
     * Kept so onDestroy can cancel it; it is null before createTimer runs and after onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        private const val TAG = "SuccessConnectProxyDlg"
        /**
         * Argument key for the countdown length, read with getLong and passed to CountDownTimer as
         * milliseconds.
         */
        const val TOTAL_FINISHED_TIME = "totalCountFinish"
        /**
         * Argument key for the minute count shown on the add button.
         */
        const val BTN_ADD_CUNT_MIN = "btnAddCountMin"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater

        val customView = inflater.inflate(R.layout.dialog_successful_connect_proxy, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(customView)

        val dialog = builder.create()

        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvAddMin = customView.findViewById<TextView>(R.id.tvBtnCaption)
        // A null arguments bundle and a missing key both give 0, so the label shows zero minutes
        // instead of failing.
        tvAddMin.text = getString(
            R.string.add_n_mins, arguments?.getInt(BTN_ADD_CUNT_MIN) ?: 0
        )

        tvAddMin.setOnClickListener {
            proxyDialogViewModel.addTimeSuccessfulDialogClick()
            dismiss()
        }

        val proxyCancelTime = arguments?.getLong(TOTAL_FINISHED_TIME) ?: 0L
        val tvProxyCancelTime = customView.findViewById<TextView>(R.id.tvDescription)
        tvProxyCancelTime.text = getString(
            R.string.proxy_will_be_stopped_after_n_mins, proxyCancelTime
        )

        // The timer starts as soon as the dialog is built, and its first tick replaces the
        // description text set just above.
        createTimer(proxyCancelTime, customView)

        AnalyticUtils.sendEvent("SuccessfulConnectProxyDialog: created")
        return dialog
    }

    private fun createTimer(time: Long, dialogView: View) {
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvProxyCancelTime = dialogView.findViewById<TextView>(R.id.tvDescription)
        // Ticks every 1000 ms until time runs out; a time of 0 or less goes straight to onFinish
        // without any tick.
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms left gives min = 62 and hms = "01:02:05", because
                // toComponents splits the time into whole hours, leftover minutes and seconds and
                // drops the nanoseconds.
                val duration = millisUntilFinished.toDuration(DurationUnit.MILLISECONDS)
                val min = duration.inWholeMinutes
                val hms = duration.toComponents { hours, minutes, seconds, _ ->
                    String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                }
                tvProxyCancelTime.text = getString(
                    R.string.proxy_will_be_stopped_after_n_mins, min.toInt()
                )
                // The remain_time_value string is the format pattern, filled with the hh:mm:ss
                // text.
                tvTitle.text = String.format(Locale.US, getString(R.string.remain_time_value), hms)
            }

            override fun onFinish() {
                Log.d(TAG, "onFinish: ")
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: Cancelling the timer.")
        // Cancelling stops further onTick calls, which would otherwise keep writing to this
        // dialog's views and resolving strings through the fragment after it is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
