/*
 * Shows a bottom-anchored alert dialog from an inflated layout with close, continue and cancel
 * buttons, logging an analytics event on each click. Close and cancel dismiss the dialog, while
 * continue asks the host activity, held as a BrowserRouter between onAttach and onDetach, to show
 * a snackbar. Every dismissal logs a hide event and sends DoShowBottomMenu to the activity-scoped
 * DialogsViewModel.
 */
package com.sysazo.browser.dialog.clearprivacy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.dialog.DialogsViewModel
import com.sysazo.browser.utils.AnalyticUtils

class ClearPrivacyDialog : DialogFragment() {

    private var browserRouter: BrowserRouter? = null

    private val viewModel by activityViewModels<DialogsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val v = requireActivity().layoutInflater.inflate(R.layout.fragment_clear_privacy_dialog, null)
        val builder = AlertDialog.Builder(requireActivity())

        builder.setView(v)

        v.findViewById<View>(R.id.iv_close_button)?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy clear: Clear privacy dialog close button click")
            dialog?.dismiss()
        }

        // Continue leaves the dialog open; the safe call skips the snackbar if the router was
        // cleared by onDetach.
        v.findViewById<View>(R.id.continue_button)?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy clear: Clear privacy dialog continue button click")
            AnalyticUtils.sendEvent("Privacy clear: Clear privacy dialog clear junk files")

            browserRouter?.showSnackBarMessage(getString(R.string.junks_cleared))
        }

        v.findViewById<View>(R.id.button_cancel)?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy clear: Clear privacy dialog cancel button click")
            dialog?.dismiss()
        }

        val alertDialog = builder.create()

        // Converts 80dp to pixels for the current density, so a density of 2.0 gives 160px.
        val offSetPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80F,
            requireContext().resources.displayMetrics,
        )

        alertDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            val params = window.attributes
            // With bottom gravity, y lifts the window up from the screen's bottom edge.
            params.y = offSetPx.toInt()
        }

        return alertDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        AnalyticUtils.sendEvent("Privacy clear: Privacy dialog hide")

        // trySend does not suspend, so if the channel cannot take the intent it is dropped.
        viewModel.intentChannel.trySend(DialogsViewModel.Intent.DoShowBottomMenu)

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

    companion object {
        private const val TAG = "ClearPrivacyDialog"
    }
}
