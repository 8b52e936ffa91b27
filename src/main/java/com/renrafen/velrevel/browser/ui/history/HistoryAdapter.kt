/*
 * Shows browsing-history entries as rows with a title, the URL and a favicon, and shows a capital
 * letter from the URL when no icon arrives. Each item is an IconHolder whose data is cast to
 * BrowserItem, so any other data type throws. setData replaces the whole list, bindItem fills a
 * row and starts a Glide load into IconLoadTarget, and row taps go to OnItemClickListener2.
 */
package com.renrafen.velrevel.browser.ui.history

import com.bumptech.glide.request.target.ImageViewTarget
import galbetor.BrowserItem
import galbetor.IconHolder
import galbetor.UrlUtils2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.renrafen.velrevel.browser.databinding.Browser2ItemHistoryBinding
import com.renrafen.velrevel.browser.ui.base.BaseAdapter
import com.bumptech.glide.RequestManager

class HistoryAdapter(
    private val mGlide: RequestManager,
    private val itemClickListener: OnItemClickListener2?
):BaseAdapter<IconHolder<*>, Browser2ItemHistoryBinding>()
{
    override fun bindItem(holder: ViewHolder, position: Int) {
        val item = getItems()[position]
        var displayTitle = (item.data as BrowserItem).title
        // An empty or null title is replaced by one derived from the URL.
        if (TextUtils.isEmpty(displayTitle)) {
            displayTitle = UrlUtils2.getTitleFromUrl((item.data as BrowserItem).url)
        }
        val binding = holder.binding as Browser2ItemHistoryBinding
        binding.title.text = displayTitle
        binding.subTitle.text = (item.data as BrowserItem).url
        mGlide.load(item.icon).apply(
            requestOptions
        ).thumbnail(getScale()).into(
            IconLoadTarget(binding, item, binding.favicon)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens; -1 is RecyclerView.NO_POSITION, meaning
            // the holder has no current adapter position, and such taps are ignored.
            if (holder.adapterPosition != -1) {
                itemClickListener?.onItemClick(getItems()[holder.adapterPosition].data as BrowserItem)
            }
        }
        return holder
    }

    fun getHistoryItem(position: Int): BrowserItem? {
        // Out-of-range positions give null instead of throwing; the day decoration relies on this
        // when it looks one row past either end.
        return if (position < 0 || position >= itemCount) null else getItems()[position].data as BrowserItem
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        Browser2ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    fun setData(data: List<IconHolder<*>>) {
        getItems().clear()
        getItems().addAll(data)
        itemCount
        // Every row is rebound, since no per-item change is worked out here.
        notifyDataSetChanged()
    }

    internal class IconLoadTarget(
        private val binding: Browser2ItemHistoryBinding,
        private val iconProvider: IconHolder<*>,
        view: ImageView
    ) : ImageViewTarget<Drawable>(view) {
        override fun setResource(resource: Drawable?) {
            showIconOrLetter(resource)
        }

        private fun showIconOrLetter(drawable: Drawable?) {
            // With an icon, the letter is cleared and the background is tinted white; without one,
            // the tint and image are removed and the letter is shown instead.
            if (drawable != null) {
                binding.favicon.setImageDrawable(drawable)
                binding.favorAlphabet.text = ""
                binding.favicon.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                val letter =
                    (UrlUtils2.getTitleFromUrl((iconProvider.data as BrowserItem).url)).firstOrNull()
                        .toString().uppercase()
                binding.favicon.backgroundTintList = null
                binding.favicon.setImageURI(null)
                binding.favorAlphabet.text = letter
            }
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(item: BrowserItem)
    }
}
