/*
 * Shows a dialog describing a site certificate. It inflates the info layout and fills in the
 * issuer, the subject, and the issue and expiry dates in the device's locale date format. The SSL
 * state's icon and the subject common name go in the header, and the shown dialog is then passed
 * to BrowserDialog for sizing.
 */
package com.sysazo.browser.ssl

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.sysazo.browser.R
import com.sysazo.browser.dialog.BrowserDialog

fun Context.showSslDialog(sslCertificateInfo: SslCertificateInfo) {
	val dateFormat = DateFormat.getDateFormat(applicationContext)

	val inflater = LayoutInflater.from(this)
	val view = inflater.inflate(R.layout.dialog_ssl_info, null, false)
	view.findViewById<TextView>(R.id.ssl_layout_issue_by).text = sslCertificateInfo.issuedByCommonName
	// Uses the organization name unless it is null or blank, and otherwise falls back to the
	// common name.
	view.findViewById<TextView>(R.id.ssl_layout_issue_to).text = sslCertificateInfo.issuedToOrganizationName?.takeIf { it.isNotBlank() }
			?: sslCertificateInfo.issuedToCommonName
	view.findViewById<TextView>(R.id.ssl_layout_issue_date).text = dateFormat.format(sslCertificateInfo.issueDate)
	view.findViewById<TextView>(R.id.ssl_layout_expire_date).text = dateFormat.format(sslCertificateInfo.expireDate)

	val iconDrawable = createSslDrawableForState(sslCertificateInfo.sslState)
	val abb = AlertDialog.Builder(this)
			.setIcon(iconDrawable)
			.setTitle(sslCertificateInfo.issuedToCommonName)
			.setView(view)
			.setPositiveButton(R.string.action_ok, null)

	val alertDialog = abb.show()

	BrowserDialog.setDialogSize(abb.context, alertDialog)
}
