/*
 * Shows news items in a RecyclerView from a private list that only updateList and clear change.
 * updateList rebuilds that list by grouping and sorting items on their timeAgo text, can cut it to
 * a count, and then redraws. onBindViewHolder fills each row's text and thumbnail. It also starts
 * a favicon load from faviconModel on the io scheduler and delivers the result on the main thread.
 * The holder keeps that subscription so a recycled row can cancel it. Tapping a row logs an
 * analytics event and passes the item to callback.
 */
package com.sysazo.browser.home.news

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.browser.R
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.home.news.NewsModel.NewsData
import com.sysazo.browser.utils.AnalyticUtils
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL

class NewsAdapter(
    val context: Context,
    val faviconModel: FaviconModel,
    val callback: (NewsData) -> Unit
) : RecyclerView.Adapter<NewsAdapter.Holder>() {
    private val data = mutableListOf<NewsData>()

    /**
     * faviconDisposable belongs to the item currently bound, so rebinding can cancel a load
     * started for an earlier item.
     */
    class Holder(val view: View) : RecyclerView.ViewHolder(view) {
        var root: View? = itemView.findViewById(R.id.root)
        var ivThumbnail: AppCompatImageView? = itemView.findViewById(R.id.iv_thumbnail)
        var tvDomain: AppCompatTextView? = itemView.findViewById(R.id.tv_domain)
        var ivFavicon: AppCompatImageView? = itemView.findViewById(R.id.iv_favicon)
        var tvSource: AppCompatTextView? = itemView.findViewById(R.id.tv_source)
        var tvTitle: AppCompatTextView? = itemView.findViewById(R.id.tv_title)
        var tvDate: AppCompatTextView? = itemView.findViewById(R.id.tv_date)
        var faviconDisposable: Disposable? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_news, parent, false)
        return Holder(view)
    }

    // Items are grouped by minutes, hours and days ago, each group ordered by its number
    fun updateList(list: List<NewsData>, count:Int = -1) {
        data.clear()
        if(count == -1) {
            // The sort key is every digit of timeAgo joined, so "12m ago" sorts as 12, "5m ago"
            // sorts first as 5, and text with no digits sorts as 0.
            data.addAll(list.filter { it.timeAgo.contains("m ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
            data.addAll(list.filter { it.timeAgo.contains("h ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
            data.addAll(list.filter { it.timeAgo.contains("d ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
        } else {
            val list1 = mutableListOf<NewsData>()
            list1.addAll(list.filter { it.timeAgo.contains("m ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
            list1.addAll(list.filter { it.timeAgo.contains("h ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
            list1.addAll(list.filter { it.timeAgo.contains("d ")}.sortedWith { item1, item2 ->
                compareValues(
                    item1.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() },
                    item2.timeAgo.replace("\\D".toRegex(),"").let { if (it.isEmpty()) 0 else it.toInt() }
                )
            })
            // For example, with ten grouped items and a count of 4, the first four are kept. When
            // count is at least list1's size, the whole input list is added instead, in its
            // original order and without the grouping.
            if (list1.size - count > 0) {
                data.addAll(list1.subList(0, count))
            } else {
                data.addAll(list)
            }
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = data.get(position)

        // The recycled holder may still have a load pending for another item; dropping it and the
        // old icon stops a stale favicon from showing on this row.
        holder.faviconDisposable?.dispose()
        holder.faviconDisposable = null
        holder.ivFavicon?.setImageDrawable(null)
        try {
            val uri = URL(model.url)
            val domain = "https://" + uri.host + "/"
            holder.faviconDisposable = faviconModel.faviconForUrl(domain, model.title).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { holder.ivFavicon?.setImageBitmap(it) }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.ivThumbnail?.let {
            Picasso.get().load(model.imageThumbnail).into(it)
        }
        // This strips HTML markup and entities from the title, and toString keeps only the plain
        // text.
        holder.tvTitle?.text = Html.fromHtml(model.title).toString()
        holder.tvDate?.text = model.timeAgo
        holder.tvSource?.text = model.source
        holder.tvDomain?.text = model.domain
        holder.root?.setOnClickListener {
            // position is captured when the row is bound and is sent as the analytics value.
            AnalyticUtils.sendEvent("Google news: click", false, mutableMapOf("position" to position))
            callback.invoke(model)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This empties the list and redraws, with no grouping step.
     */
    public fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun isEmpty() = data.isEmpty()



}
