/*
 * A single-line edit text that passes its trimmed text to onSearchListener when the keyboard's Go
 * action or an Enter key-down confirms it.
 */
package com.sysazo.browser.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * The browser's address and search field: the text is handed on when the user confirms it.
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    var onSearchListener: ((String) -> Unit)? = null

    init {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_GO
        setOnEditorActionListener { _, actionId, event ->
            val confirmed = actionId == EditorInfo.IME_ACTION_GO ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // Enter counts only on ACTION_DOWN, so one press sends the text once; returning
            // confirmed consumes just those events.
            if (confirmed) onSearchListener?.invoke(text.toString().trim())
            confirmed
        }
    }
}
