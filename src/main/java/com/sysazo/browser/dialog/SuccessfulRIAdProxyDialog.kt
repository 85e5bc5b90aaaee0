/*
 * Shows a confirmation dialog stating how many minutes were just added and the total free time now
 * available. Both numbers come from the fragment arguments and default to 0 when absent. The
 * single OK button sends an analytics event and dismisses, and another event is sent each time the
 * dialog is built.
 */
package com.sysazo.browser.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sysazo.browser.R
import com.sysazo.browser.utils.AnalyticUtils

class SuccessfulRIAdProxyDialog : DialogFragment() {

    companion object {
        /**
         * Argument key for the minutes just added, shown in the title.
         */
        const val TITLE_ADD_COUNT_MIN = "titleCountMins"
        /**
         * Argument key for the total free minutes, shown in the description.
         */
        const val TITLE_TOTAL_MIN = "totalCountMins"

        private const val TAG = "SuccessfulRIAdProxyDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater

        val customView = inflater.inflate(R.layout.dialog_successful_ri_proxy, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(customView)

        // Views are filled on the inflated layout before create(); the builder already holds
        // customView, so these edits appear in the dialog.
        val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
        val tvOkBtn = customView.findViewById<Button>(R.id.tvOkButton)

        tvTitle.text = getString(
            R.string.n_min_success, arguments?.getInt(TITLE_ADD_COUNT_MIN) ?: 0
        )
        tvOkBtn.setOnClickListener {
            AnalyticUtils.sendEvent("SuccessfulRIAdProxyDialog: ok click")
            dismiss()
        }

        val totalMin = arguments?.getInt(TITLE_TOTAL_MIN) ?: 0
        val tvDescription = customView.findViewById<TextView>(R.id.tvDescription)
        tvDescription.text = getString(
            R.string.great_you_have_free_time_n_mins, totalMin
        )

        val dialog = builder.create()

        // A transparent background leaves only the custom layout's drawn shape visible around the
        // content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        AnalyticUtils.sendEvent("SuccessfulRIAdProxyDialog: created")
        return dialog
    }
}
