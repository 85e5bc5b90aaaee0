/*
 * Shows a bottom-anchored confirmation when the user leaves the browser, in a plain or a video
 * variant chosen by the integer passed to newInstance. Each button logs an analytics event and
 * then does one of three things: it just dismisses, it minimizes the browser through the host's
 * BrowserRouter, or it opens the configured video site. Whatever closes it, onDismiss asks the
 * activity-scoped DialogsViewModel to show the bottom menu again. The router is taken from the
 * context in onAttach and cleared in onDetach.
 */
package com.sysazo.browser.dialog.browserexit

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
import com.sysazo.browser.utils.AppConfigUtils

/**
 * A dialog for displaying the browser exit confirmation.
 */
class BrowserExitDialog : DialogFragment() {

    private var browserRouter: BrowserRouter? = null
    /**
     * Null when no arguments were set, which behaves like any non-1 type and picks the standard
     * layout.
     */
    private var dlgType: Int? = null

    private val viewModel by activityViewModels<DialogsViewModel>()

    /**
     * Called to do initial creation of a fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize parameters from arguments.
        arguments?.let {
            // getInt yields 0 when the key is absent, so a bundle without the type also gives the
            // standard dialog.
            dlgType = it.getInt(ARG_DLG_TYPE)
        }
    }

    /**
     * Called to have the fragment instantiate its dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Type 1 inflates the video layout; newInstance(0) or any other value inflates the
        // standard one.
        val view = when (dlgType) {
            // video
            1 -> requireActivity().layoutInflater.inflate(R.layout.fragment_browser_exit_video_dialog, null)
            else -> requireActivity().layoutInflater.inflate(R.layout.fragment_browser_exit_dialog, null)
        }

        val builder = AlertDialog.Builder(requireActivity()).setView(view)

        // Listeners are attached by id across both layouts; an id absent from the inflated layout
        // is skipped by the safe call, so one block serves both variants.
        view.findViewById<View?>(R.id.iv_close_button)?.setOnClickListener {
            when (dlgType) {
                // video
                1 -> {
                    AnalyticUtils.sendEvent("Browser exit dialog: exit dialog video close button click")
                }
                else -> {
                    AnalyticUtils.sendEvent("Browser exit dialog: exit dialog close button click")
                }
            }

            dialog?.dismiss()
        }

        view.findViewById<View?>(R.id.button_cancel)?.setOnClickListener {
            AnalyticUtils.sendEvent("Browser exit dialog: exit dialog cancel button click")

            dialog?.dismiss()
        }

        view.findViewById<View?>(R.id.close_browser_button)?.setOnClickListener {
            AnalyticUtils.sendEvent("Browser exit dialog: exit dialog close browser button click")

            browserRouter?.minimizeBrowser()
            dialog?.dismiss()
        }

        view.findViewById<View?>(R.id.button_watch_video)?.setOnClickListener {
            AnalyticUtils.sendEvent("Browser exit dialog: exit dialog video watch video button click")

            AnalyticUtils.sendEvent("open_msm", true, mutableMapOf("placement" to "exit_dialog"))
            AnalyticUtils.sendEvent("exit_dialog_continue", true)

            // Navigation needs a context to read the video site data, so if the fragment has lost
            // it the dialog still dismisses without navigating.
            context?.let { ctx ->
                val videoSiteData = AppConfigUtils.getVideoSiteData(ctx)
                browserRouter?.navigateToUrl(
                    videoSiteData.url
                )
            }
            dialog?.dismiss()
        }

        // For the video type this replaces the listener set above on the same view, so only the
        // video-specific event is sent before minimizing.
        if (dlgType == 1) view.findViewById<View?>(R.id.close_browser_button)?.setOnClickListener {
            AnalyticUtils.sendEvent("Browser exit dialog: exit dialog video close browser button click")

            browserRouter?.minimizeBrowser()
            dialog?.dismiss()
        }

        view.findViewById<View?>(R.id.cancel_dialog_button)?.setOnClickListener {
            AnalyticUtils.sendEvent("Browser exit dialog: exit dialog video cancel button click")

            dialog?.dismiss()
        }

        val dialog = builder.create()
        dialog.apply {
            // 80 dp converted to pixels for the current density, for example 160 px at density
            // 2.0.
            val bottomMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 80f,
                requireContext().resources.displayMetrics
            )
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                setGravity(Gravity.BOTTOM)
                // With bottom gravity, y is an offset from the bottom edge, lifting the dialog by
                // that margin.
                attributes.y = bottomMarginPx.toInt()
            }
        }

        when (dlgType) {
            // video
            1 -> {
                AnalyticUtils.sendEvent("Browser exit dialog: created (video)")
            }
            else -> {
                AnalyticUtils.sendEvent("Browser exit dialog: created")
            }
        }

        // The dialog builder has everything we need.
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // trySend does not suspend; if the channel cannot take the intent it is dropped, since the
        // result is read but not used.
        viewModel.intentChannel.trySend(
            DialogsViewModel.Intent.DoShowBottomMenu
        ).isSuccess
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike a safe cast, this throws ClassCastException at attach when the host does not
        // implement BrowserRouter.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    companion object {
        private const val TAG = "BrowserExitDialog"
        private const val ARG_DLG_TYPE = "dlg_type"

        /**
         * Creates a [BrowserExitDialog] for the given dialog type.
         */
        @JvmStatic
        fun newInstance(dlgType: Int) =
            BrowserExitDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DLG_TYPE, dlgType)
                }
            }
    }
}
