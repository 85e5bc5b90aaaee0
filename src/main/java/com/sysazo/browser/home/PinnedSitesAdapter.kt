/*
 * Shows pinned sites as RecyclerView rows. Each row has a title and either an animation view or an
 * icon. The icon is loaded from a URI with Picasso or taken from a drawable resource id. Tapping a
 * row plays a fade-in and hands its SiteData to onItemClickListener. A companion flag, shared by
 * all adapter instances, lets the last plain-icon row play a delayed slide-in and then a pulse
 * once per reset of that flag.
 */
package com.sysazo.browser.home

import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.squareup.picasso.Picasso

class PinnedSitesAdapter : RecyclerView.Adapter<PinnedSitesAdapter.SiteViewHolder>()
{

    /**
     * The adapter's own list. setListSite copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private val listSite: ArrayList<SiteData> = ArrayList()


    /**
     * Clears the list before copying, so an empty argument empties the list. With no diffing,
     * notifyDataSetChanged rebinds every row.
     */
    fun setListSite(listSite: List<SiteData>) {
        this.listSite.clear()
        this.listSite.addAll(listSite)
        notifyDataSetChanged()
    }

    /**
     * Because it lives in the companion, the flag is shared by every adapter instance and outlives
     * any single adapter for the life of the process.
     */
    companion object {
        // Khởi tạo biến static mặc định là true
        private var isAnimated = true
    }

    /**
     * When this is null, a tap only plays the fade animation.
     */
    var onItemClickListener: ((data: SiteData) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder
    {
        val view =
             LayoutInflater.from(parent.context).inflate(R.layout.item_pinned_site, parent, false)

        return SiteViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return listSite.size
    }

    /**
     * Animated rows return early, so they never load an icon or take part in the last-row entrance
     * effect.
     */
    override fun onBindViewHolder(holder: SiteViewHolder, position: Int)
    {

        val itemSite = listSite[position]

        if (itemSite.hasLottieAnim) {
            holder.ivIcon.visibility = View.GONE

            // Below API 26 (O) the static image view is shown instead of the Lottie view.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                holder.lowAndroidImageView.visibility = View.VISIBLE
            } else {
                holder.lottiAnimView.visibility = View.VISIBLE
            }

            holder.tvTitle.text = itemSite.title


            // The listener is set again on every bind because holders are recycled. It captures
            // the itemSite bound at that moment.
            holder.view.setOnClickListener {
                // The fade plays only when the app instance exists, but the callback runs either
                // way.
                val appContext = BrowserApp.instance?.applicationContext
                if (appContext != null) {
                    val animation = AnimationUtils.loadAnimation(appContext, R.anim.fade_in)
                    holder.view.startAnimation(animation)
                }
                onItemClickListener?.invoke(itemSite)
            }

            return
        }

        // Visibility is reset here because a recycled holder may last have shown an animated row.
        holder.ivIcon.visibility = View.VISIBLE
        holder.lottiAnimView.visibility = View.GONE
        holder.lowAndroidImageView.visibility = View.GONE
        // Cancelling stops an earlier Picasso load for this recycled view from replacing the
        // resource icon later.
        if (itemSite.iconUri.isEmpty()) {
            Picasso.get().cancelRequest(holder.ivIcon)
            holder.ivIcon.setImageResource(itemSite.idIcon)
        } else {
            // The placeholder shows until the image arrives.
            Picasso.get().load(itemSite.iconUri)
                .placeholder(R.drawable.ic_webpage)
                .into(holder.ivIcon)
        }

        holder.tvTitle.text = itemSite.title


        holder.view.setOnClickListener {
            val appContext = BrowserApp.instance?.applicationContext
            if (appContext != null) {
                val animation = AnimationUtils.loadAnimation(appContext, R.anim.fade_in)
                holder.view.startAnimation(animation)
            }
            onItemClickListener?.invoke(itemSite)
        }

        Log.d("PinnedSitesAdapter", "1 isAnimated: $isAnimated")
        // Only the last position gets the effect, for example position 4 when the size is 5. The
        // flag is set to true before the delay, so later binds skip this block.
        if(isAnimated === false) {
            Log.d("PinnedSitesAdapter", "2 isAnimated: $isAnimated")
            // Kiểm tra nếu item này là item cuối cùng trong RecyclerView
            if (position == listSite.size - 1) {
                // Đánh dấu rằng item cuối cùng đã được trượt vào
                isAnimated = true
                // Ẩn item tạm thời
                holder.itemView.visibility = View.INVISIBLE

                // Chờ một chút trước khi bắt đầu hiệu ứng trượt và nhấp nháy
                Handler().postDelayed({
                    // This runs 200 ms after binding. The row was INVISIBLE until now, so it kept
                    // its layout space while hidden.
                    Log.d("PinnedSitesAdapter", "4 isAnimated: $isAnimated")
                    // Hiển thị item
                    holder.itemView.visibility = View.VISIBLE

                    // Hiệu ứng trượt
                    val slideInAnimation = AnimationUtils.loadAnimation(
                        holder.itemView.context,
                        R.anim.slide_in_animation_right
                    )
                    // The slide starts 200 ms after the bind.
                    holder.itemView.startAnimation(slideInAnimation)

                    // Hiệu ứng nhấp nháy sau khi hiệu ứng trượt hoàn thành
                    Handler().postDelayed({
                        // The pulse is posted 500 ms after the slide starts, 700 ms after the
                        // bind. Calling startAnimation replaces whatever animation the row is
                        // still running.
                        val pulseAnimation = AnimationUtils.loadAnimation(
                            holder.itemView.context,
                            R.anim.pulse_animation
                        )
                        holder.itemView.startAnimation(pulseAnimation)
                    }, 500) // Đợi một chút sau khi bắt đầu hiệu ứng trượt
                }, 200)
            }
        } else {
            // The flag is already true here, so the row binds with no entrance animation.
            Log.d("PinnedSitesAdapter", "3 isAnimated: $isAnimated")
            // Item cuối cùng đã được trượt vào trước đó, không áp dụng hiệu ứng nữa
        }


    }


    /**
     * The four child views are looked up once per inflated row and then reused on every bind.
     */
    class SiteViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    {
        val tvTitle: AppCompatTextView = view.findViewById(R.id.tv_site_title)
        val ivIcon: AppCompatImageView = view.findViewById(R.id.iv_site_icon)
        val lottiAnimView: LottieAnimationView = view.findViewById(R.id.iv_lottieanim)
        val lowAndroidImageView: AppCompatImageView = view.findViewById(R.id.low_android_image_premium_holder)
    }
}
