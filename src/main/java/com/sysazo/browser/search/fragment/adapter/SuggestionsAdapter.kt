/*
 * Draws SuggestionData rows whose icon, subtitle and buttons depend on the type. Row, insert and
 * delete taps go to three optional callbacks. updateList replaces the content wholesale. A delete
 * also removes the item from this adapter's own copy, without waiting for a new list. HOT icons
 * are loaded with Picasso, and any pending request for a recycled holder is cancelled first.
 */
package com.sysazo.browser.search.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R
import com.sysazo.browser.search.fragment.SuggestionData
import com.squareup.picasso.Picasso

class SuggestionsAdapter : RecyclerView.Adapter<SuggestionsAdapter.Holder>() {

    private val data = mutableListOf<SuggestionData>()
    /**
     * All three callbacks stay null until set, so the matching taps are ignored.
     */
    private var listener: ((SuggestionData) -> Unit)? = null
    private var insertClickListener: ((SuggestionData) -> Unit)? = null
    private var deleteClickListener: ((SuggestionData) -> Unit)? = null

    fun setOnItemClickListener(listener: (SuggestionData) -> Unit) {
        this.listener = listener
    }

    fun setOnInsertClickListener(listener: (SuggestionData) -> Unit) {
        this.insertClickListener = listener
    }

    fun setOnDeleteClickListener(listener: (SuggestionData) -> Unit) {
        this.deleteClickListener = listener
    }

    /**
     * Copies the given list, so a local delete never changes the caller's list.
     */
    fun updateList(list: List<SuggestionData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_suggestion, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A recycled holder keeps the views from its previous row. Insert visibility is therefore
     * reset and any pending image load is cancelled before the type-specific setup.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val suggestionData = data[position]
        holder.root.setOnClickListener {
            listener?.invoke(suggestionData)
        }
        holder.ivInsert.setOnClickListener {
            insertClickListener?.invoke(suggestionData)
        }
        holder.ivDelete.setOnClickListener {
            // The delete listener runs first, while the item is still in the list, and only then
            // is the row's own item dropped here.
            deleteClickListener?.invoke(suggestionData)
            // remove drops the first element that is equal by data-class equality, so of two
            // identical rows the earlier one goes.
            data.remove(suggestionData)
            notifyDataSetChanged()
        }
        holder.tvTitle.text = suggestionData.title
        holder.ivInsert.visibility = View.VISIBLE
        // Stops a late load from an earlier row from overwriting this row's icon.
        Picasso.get().cancelRequest(holder.ivPicture)
        // Every branch sets ivDelete and tvSubtitle, so neither leaks from a recycled row. Insert
        // stays visible for SEARCH and HISTORY and is hidden only for HOT.
        when (suggestionData.type) {
            SuggestionData.Type.HOT -> {
                val suggestionIconUrl = data[position].icon
                // An empty icon URL shows the bundled hot icon, and any other URL is loaded with
                // that same icon as the placeholder.
                if (suggestionIconUrl.isEmpty()) {
                    holder.ivPicture.setImageResource(R.drawable.ic_hot_suggestion)
                } else {
                    Picasso.get()
                        .load(suggestionIconUrl)
                        .placeholder(R.drawable.ic_hot_suggestion)
                        .into(holder.ivPicture)
                }
                holder.ivInsert.visibility = View.GONE
                holder.ivDelete.visibility = View.GONE
                // An empty subtitle hides its view entirely rather than showing blank text.
                if (suggestionData.subtitle.isEmpty()) {
                    holder.tvSubtitle.visibility = View.GONE
                } else {
                    holder.tvSubtitle.visibility = View.VISIBLE
                    holder.tvSubtitle.text = suggestionData.subtitle
                }
                holder.itemView.visibility = View.VISIBLE
            }

            SuggestionData.Type.SEARCH -> {
                holder.ivPicture.setImageResource(R.drawable.ic_search_suggestion)
                holder.ivDelete.visibility = View.GONE
                holder.tvSubtitle.visibility = View.GONE
            }

            SuggestionData.Type.HISTORY -> {
                holder.ivPicture.setImageResource(R.drawable.ic_history_search)
                holder.tvSubtitle.visibility = View.VISIBLE
                holder.ivDelete.visibility = View.VISIBLE
                holder.tvSubtitle.text = suggestionData.subtitle
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * As in HistoryAdapter, rootView resolves to the item view because the holder is built
         * before attachment.
         */
        val root: View = view.rootView
        val ivPicture: AppCompatImageView = view.findViewById(R.id.iv_picture)
        val ivInsert: AppCompatImageView = view.findViewById(R.id.iv_insert_query)
        val ivDelete: AppCompatImageView = view.findViewById(R.id.delete_button)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
    }
}
