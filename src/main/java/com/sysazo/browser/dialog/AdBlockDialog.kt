/*
 * Shows a dialog with ad-block counts for the current page and in total, plus a switch and a
 * feedback link. Callers pass data through setInfoData, which only stores it until onCreateDialog
 * inflates the views and fills them. setCurrentSiteBlocked updates the counts live, but it reads
 * adBlockManager, so it needs onCreateDialog to have run first. Switch toggles and cancels go to
 * the listener, and the feedback tap goes to the hosting activity's router.
 */
package com.sysazo.browser.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sysazo.browser.adblock.AdBlockManager
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.AdblockDialogBinding
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.extensions.getPrettyCount

class AdBlockDialog : DialogFragment() {
    interface DialogInteractionListener {
        fun onClickSwitch(isChecked: Boolean)
        fun onCancel()
    }

    private var binding: AdblockDialogBinding? = null
    private lateinit var adBlockManager: AdBlockManager
    private var listener: DialogInteractionListener? = null
    private var totalBlockCount: Long = 0
    private var isUrlAllowedAds = false
    private var currentSite = ""
    private var currentSiteBlocked: Long = 0
    private var browserRouter: BrowserRouter? = null

    fun setAdDialogInteractionListener(listener: DialogInteractionListener) {
        this.listener = listener
    }

    /**
     * Title, switch state and total are read only in onCreateDialog, so call this before the
     * dialog is created for them to appear.
     */
    fun setInfoData(
        totalBlocked: Long,
        site: String,
        currentSiteBlocked: Long,
        urlAllowedAds: Boolean
    ) {
        binding?.tvCurrentPageCount?.text = currentSiteBlocked.toString()
        this.currentSiteBlocked = currentSiteBlocked
        this.isUrlAllowedAds = urlAllowedAds
        this.currentSite = site
        totalBlockCount = totalBlocked
    }

    /**
     * Calling this before onCreateDialog fails, because showTotalBlockedCount reads the lateinit
     * adBlockManager.
     */
    fun setCurrentSiteBlocked(count: Long) {
        this.currentSiteBlocked = count
        binding?.tvCurrentPageCount?.text = count.toString()
        showTotalBlockedCount()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = AdblockDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(binding?.root)
        }
        // Must come before showTotalBlockedCount below, which depends on this manager.
        adBlockManager = AdBlockManager(requireContext())

        showTotalBlockedCount()
        binding?.tvCurrentPageCount?.text = currentSiteBlocked.toString()
        // Checked means ads are blocked, the inverse of urlAllowedAds. The state is set before
        // setListeners, so this assignment does not trigger onClickSwitch.
        binding?.switchAdblock?.isChecked = !isUrlAllowedAds
        binding?.tvTitle?.text = currentSite
        setListeners()

        val dialog = builder.create()
        // Converts 80dp to pixels, for example 160 px at density 2.0, and uses it as the offset
        // from the top.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 80f, requireContext().resources.displayMetrics
        ).toInt()
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val window = dialog.window
        window?.run {
            setBackgroundDrawable(colorDrawable)
            setGravity(Gravity.TOP or Gravity.START)
            attributes.y = height
        }
        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
        // A tap anywhere on the content cancels the dialog, which runs onCancel and notifies the
        // listener.
        binding?.root?.setOnClickListener {
            dialog.cancel()
        }
        AnalyticUtils.sendEvent("AdBlockDialog: created")
        return dialog
    }

    private fun showTotalBlockedCount() {
        // The manager's stored total plus this page's count, for example 1200 + 35 = 1235,
        // formatted by getPrettyCount.
        binding?.tvTotalCount?.text =
            (adBlockManager.getTotalBlockCount() + currentSiteBlocked).getPrettyCount()
    }

    private fun setListeners() {
        binding?.tvFeedBack?.setOnClickListener {
            AnalyticUtils.sendEvent("AdBlockDialog: feedBack click")
            // Cancelling first runs onCancel and notifies the listener, then routes to feedback.
            dialog?.cancel()
            browserRouter?.bottomSheetFeedbackClicked()
        }
        binding?.switchAdblock?.setOnCheckedChangeListener { _, checked ->
            AnalyticUtils.sendEvent("AdBlockDialog: switchAdblock click")
            listener?.onClickSwitch(checked)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AnalyticUtils.sendEvent("AdBlockDialog: show canceled")
        listener?.onCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement BrowserRouter, or this cast throws.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
        // Once the binding is cleared, the safe calls in the setters skip updating the views.
        binding = null
    }

    companion object {
        fun newInstance(): AdBlockDialog {
            val args = Bundle()
            val fragment = AdBlockDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
