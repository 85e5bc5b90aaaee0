/*
 * Holds the icon and title views of one dialog list row, looked up once when the holder is
 * created.
 */
package com.sysazo.browser.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sysazo.browser.R

class DialogItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.icon)
    val title: TextView = view.findViewById(R.id.title_text)

}
