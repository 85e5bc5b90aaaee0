/*
 * Shows a promotional dialog whose layout variant, image, text, button caption and target URL all
 * come from AppConfigUtils getters when the dialog is built. Opening and every dismissal are
 * reported through AnalyticUtils. Tapping the button, image or text sends the host activity's
 * BrowserRouter to the configured URL. The router is captured in onAttach and cleared in onDetach,
 * so clicks only navigate while attached.
 */
package com.sysazo.browser.dialog.bonusDialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.FragmentBonusDialog0Binding
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.squareup.picasso.Picasso

class BonusDialog : DialogFragment() {

    private var _binding: FragmentBonusDialog0Binding? = null
    private val binding get() = _binding!!
    private var dialogVariant = 0
    private var dialogImage = ""
    private var dialogText = ""
    private var dialogBtnCaption = ""
    private var dialogURL = ""

    private var browserRouter: BrowserRouter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Config is read each time the dialog is created, so a recreated dialog picks up whatever
        // values the getters return then.
        dialogVariant = AppConfigUtils.getBonusDlgVariant()
        dialogImage = AppConfigUtils.getBonusDlgImage()
        dialogText = AppConfigUtils.getBonusDlgText()
        dialogBtnCaption = AppConfigUtils.getBonusDlgBtnCaption()
        dialogURL = AppConfigUtils.getBonusDlgURL()

        AnalyticUtils.sendEvent(
            "BonusDialog: open",
            false,
            mutableMapOf(
                "variant" to dialogVariant,
                "image" to dialogImage,
                "text" to dialogText,
                "btn_caption" to dialogBtnCaption,
                "url" to dialogURL
            )
        )
        val inflater = requireActivity().layoutInflater
        // Variant 1 selects the second layout; every other value, such as 0 or an unexpected 3,
        // falls back to layout 0.
        val view = if (dialogVariant == 1)
            inflater.inflate(R.layout.fragment_bonus_dialog_1, null)
        else
            inflater.inflate(R.layout.fragment_bonus_dialog_0, null)

        val builder = AlertDialog.Builder(requireActivity())
            .setView(view)

        // Lookups are nullable because the two layouts need not contain the same views; a missing
        // view just gets no text or listener.
        val btnCaption: TextView? = view.findViewById(R.id.btnCaption)
        btnCaption?.text = dialogBtnCaption

        // All three click targets do the same thing: navigate with false as the second argument,
        // then dismiss, which also triggers the close event in onDismiss.
        view.findViewById<View?>(R.id.cvActionBtn)?.setOnClickListener {
            browserRouter?.navigateToUrl(dialogURL, false)
            dialog?.dismiss()
        }

        val ivImage: ImageView? = view.findViewById(R.id.ivImage)
        Picasso.get().load(dialogImage).into(ivImage)
        ivImage?.setOnClickListener {
            browserRouter?.navigateToUrl(dialogURL, false)
            dialog?.dismiss()
        }

        val tvText: TextView? = view.findViewById(R.id.tvText)
        tvText?.text = dialogText
        tvText?.setOnClickListener {
            browserRouter?.navigateToUrl(dialogURL, false)
            dialog?.dismiss()
        }

        val dlg = builder.create()
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press or an outside touch may dismiss, and those paths still reach onDismiss and
        // log the close event.
        this.isCancelable = true

        return dlg
    }

    override fun onDismiss(dialog: DialogInterface) {
        AnalyticUtils.sendEvent("BonusDialog: close", false, null)
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BrowserRouter fails here with a message naming the
            // context, rather than later at a click.
            browserRouter = activity as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException(("$context must implement BrowserRouter"))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, clicks become no-ops and the fragment no longer references the activity.
        browserRouter = null
    }

    companion object {
        private const val TAG = "BonusDialog"
    }

}
