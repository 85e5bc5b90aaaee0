/*
 * Caches the single title text view of a plain list row so binding avoids repeated lookups.
 */
package com.sysazo.browser.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.R

class SimpleStringViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.title_text)

}
