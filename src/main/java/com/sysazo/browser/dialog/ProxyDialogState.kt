/*
 * Three independent flags for proxy dialog events, all false by default.
 */
package com.sysazo.browser.dialog

data class ProxyDialogState(
    val needShowBottomSheetDialog: Boolean = false,
    val bottomSheetConnection: Boolean = false,
    val isSuccessfulDialogAction: Boolean = false
)
