/*
 * Shows history entries as rows with a title, the URL and a favicon loaded through Glide, and
 * falls back to a domain letter when no icon is available. Each holder's data is cast to
 * HistoryEntry on bind, on click and in getItemAt, so every holder passed in must carry one.
 * Clicks hand the row's entry to the optional listener. updateItems replaces the whole list.
 * getItemAt gives the bounds-checked lookup that HistoryItemDecoration uses to compare
 * neighbouring rows.
 */
package com.calculator.velrevel.browser.ui.history

import galbetor.HistoryEntry
import galbetor.IconHolder
import galbetor.UrlUtils
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.browser.ui.base.BaseGlideAdapter
import com.calculator.velrevel.databinding.BrowserItemHistoryBinding
import java.util.Locale

class HistoryAdapter(
    glide: RequestManager,
    private val listener: OnItemClickListener2?
) : BaseGlideAdapter<IconHolder<*>, BrowserItemHistoryBinding>(glide) {

    fun interface OnItemClickListener2 {
        fun onItemClick(entry: HistoryEntry)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position]
        val iconData = item.data as HistoryEntry
        // TextUtils.isEmpty is true for both null and empty titles, so either one falls back to
        // UrlUtils.getDomain of the URL.
        val title = if (TextUtils.isEmpty(iconData.title)) {
            UrlUtils.getDomain(iconData.url)
        } else
            iconData.title
        with(holder.binding as BrowserItemHistoryBinding) {
            browserHistoryTitle.text = title
            browserHistorySubTitle.text = iconData.url
            // A custom target sends every resource through applyIcon. Glide passes null when a
            // load starts, fails or is cleared, so the letter shows until a favicon arrives.
            mGlide.load(item.icon).apply(requestOptions).into(object : ImageViewTarget<Drawable>(favicon) {
                override fun setResource(resource: Drawable?) {
                    applyIcon(resource)
                }

                private fun applyIcon(drawable: Drawable?) {
                    if (drawable != null) {
                        favicon.setImageDrawable(drawable)
                        // Rows are recycled, so the letter must be cleared or it would sit on top
                        // of the icon.
                        favorAlphabet.text = ""
                        favicon.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    } else {
                        // No favicon: show the first letter of the domain instead
                        val tmpTx = UrlUtils.getDomain(iconData.url).take(1).uppercase(Locale.ROOT)
                        // The tint and image are reset so a recycled row does not keep the
                        // previous favicon behind the letter.
                        favicon.backgroundTintList = null
                        favicon.setImageURI(null)
                        favorAlphabet.text = tmpTx
                    }
                }
            })
        }
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): BrowserItemHistoryBinding {
        return BrowserItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The position is read at click time rather than captured at creation, so the entry
        // matches whatever item the holder is bound to now. NO_POSITION clicks, for example during
        // removal, are ignored.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(items[holder.adapterPosition].data as HistoryEntry)
            }
        }
        return holder
    }

    fun updateItems(data: List<IconHolder<*>>) {
        // The list is replaced wholesale and the whole list is redrawn, with no diffing.
        items.clear()
        items.addAll(data)
        itemCount
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): HistoryEntry? {
        // Out-of-range positions such as -1, or one past the end, give null instead of throwing.
        // The decoration relies on this when it looks at neighbours.
        return if (position in 0 until itemCount) {
            items[position].data as HistoryEntry
        } else {
            null
        }
    }
}
