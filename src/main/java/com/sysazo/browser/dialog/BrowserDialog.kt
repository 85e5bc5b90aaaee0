package com.sysazo.browser.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.sysazo.browser.R
import com.sysazo.browser.databinding.CustomProgressDialogBinding

object BrowserDialog {

    /**
     * Makes a shown dialog as wide as the screen allows, up to the dialog's maximum width.
     */
    fun setDialogSize(context: Context, dialog: Dialog) {
        val padding = context.resources.getDimensionPixelSize(R.dimen.dialog_padding)
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.dialog_max_size)
        val width = minOf(maxWidth, context.resources.displayMetrics.widthPixels - 2 * padding)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A progress dialog with a title, a message and a close button; [dismissAction] runs however it
     * is dismissed. The caller shows it.
     */
    fun showProgressDialog(
        context: Context?,
        @StringRes title: Int,
        @StringRes message: Int,
        dismissAction: () -> Unit
    ): AlertDialog? {
        context ?: return null
        val binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context))
        binding.title.setText(title)
        binding.message.setText(message)
        val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(false).create()
        binding.closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { dismissAction() }
        return dialog
    }
}
