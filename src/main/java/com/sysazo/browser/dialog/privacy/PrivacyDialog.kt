/*
 * Shows a dialog anchored near the bottom of the screen that reports how many trackers the ad
 * blocker has blocked and offers to turn ad blocking on. Dependencies are injected inside
 * onCreateDialog, just before the view reads them to fill the title and wire the buttons. The host
 * activity must implement BrowserRouter, which is used to show a snackbar once blocking is
 * switched on. Every dismissal, whichever button caused it, sends DoShowBottomMenu to the
 * activity-scoped DialogsViewModel.
 */
package com.sysazo.browser.dialog.privacy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sysazo.browser.R
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.dialog.DialogsViewModel
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class PrivacyDialog : DialogFragment() {

    companion object {
        private const val TAG = "PrivacyDialog"
    }

    /**
     * Both lateinit fields are filled only by the inject call in onCreateDialog, so reading them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var userPreferences: UserPreferences
    @Inject internal lateinit var adBlockManager: AdBlockManager

    /**
     * Set from the host context in onAttach and cleared in onDetach, so the null-safe calls below
     * do nothing while detached.
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * activityViewModels shares one instance with the host activity, so intents sent here reach
     * whatever observes it at activity scope.
     */
    private val viewModel: DialogsViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_privacy_dialog, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before the lines below, which read adBlockManager and userPreferences.
        Injector.getInjector(this).inject(this)

        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_privacy_dialog, null)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        val tvTitle: TextView? = view.findViewById(R.id.tv_title)
        // The blocked count is turned into text and passed as the format argument of
        // we_blocked_n_trackers.
        tvTitle?.text = getString(R.string.we_blocked_n_trackers, adBlockManager.getBlockedCount().toString())
        val ivClose = view.findViewById<View?>(R.id.iv_close_button)
        ivClose?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy: Privacy dialog close button click")
            dialog?.dismiss()
        }
        val continueButton = view.findViewById<View?>(R.id.continue_button)
        continueButton?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy: Privacy dialog continue button click")
            // Continue only ever switches blocking on, never off; the snackbar appears only when
            // the preference actually changes, and the dialog closes in both cases.
            if(userPreferences.adBlockEnabled) {
                AnalyticUtils.sendEvent("Privacy: Privacy dialog ad block already enabled")
            } else {
                AnalyticUtils.sendEvent("Privacy: Privacy dialog ad block enabled")
                userPreferences.adBlockEnabled = true

                browserRouter?.showSnackBarMessage(getString(R.string.ad_block_enabled))
            }
            dialog?.dismiss()
        }
        val cabcelbutton = view.findViewById<View?>(R.id.button_cancel)
        cabcelbutton?.setOnClickListener {
            AnalyticUtils.sendEvent("Privacy: Privacy dialog cancel button click")
            dialog?.dismiss()
        }
        val dialog: Dialog = builder.create()
        // Converts 80dp to pixels using the screen density, for example 160f at density 2.0, which
        // is later cut to an Int.
        val spaceInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80f,
                requireContext().resources.displayMetrics
        )
        dialog.window?.let {
            // A transparent window background leaves only the inflated layout visible.
            it.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

            it.setGravity(Gravity.BOTTOM)
            // With BOTTOM gravity, y moves the window up from the bottom edge by that many pixels.
            it.attributes.y = spaceInPixels.toInt() // y position
        }



        return dialog
    }
    override fun onDismiss(dialog: DialogInterface) {
        AnalyticUtils.sendEvent("Privacy: Privacy dialog hide")
        // trySend does not suspend; if the channel cannot take the intent, it is dropped.
        viewModel.intentChannel.trySend(DialogsViewModel.Intent.DoShowBottomMenu).isSuccess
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
