/*
 * Binds bookmark entries into list rows that show a title, the URL, a selection marker and a
 * favicon loaded with Glide. When the title is empty or null, the row shows the URL's host
 * instead. The adapter starts in view mode with the markers hidden. A long press in view mode
 * switches to selection mode, toggles that row's checked flag and passes the item and view type to
 * longClick. Each favicon load ends in IconTarget, which shows either the drawable on a white tint
 * or the host's first letter.
 */
package com.calculator.velrevel.browser.ui.bookmarks

import com.bumptech.glide.request.target.ImageViewTarget
import galbetor.IconData
import galbetor.Invoker
import galbetor.UrlUtils
import galbetor.DataItem
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.databinding.BrowserItemBookmarkBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter

class BookmarkAdapter(
    private val mGlide: RequestManager,
    callback: Invoker,
    private val longClick: Invoker,
) : BaseSelectAdapter<IconData, BrowserItemBookmarkBinding>(callback) {

    init {
        viewMode = true
    }

    override fun createItemBinding(
        parent: ViewGroup, viewType: Int
    ) = BrowserItemBookmarkBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder<BrowserItemBookmarkBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnLongClickListener {
            // A long click leaves view mode and selects the pressed item
            if (viewMode) {
                // The position is range-checked before any indexing, so a stale or unknown
                // position returns false and leaves the press unconsumed.
                val position = holder.adapterPosition
                if (position !in items.indices) return@setOnLongClickListener false
                updateViewMode(false)
                setSelected(position, !items[position].isChecked, true)
                longClick.invoke(items[position], viewType)
                // Returning true consumes the long press; in selection mode the false result lets
                // it pass through.
                true
            } else {
                false
            }
        }
        return holder
    }


    public override fun onBindItem(
        holder: ViewHolder<BrowserItemBookmarkBinding>, position: Int
    ) {
        val item = items[position].data
        val checked = items[position].isChecked
        // The cast assumes each row's data is a BookmarkEntity; any other type throws
        // ClassCastException here.
        val entity = item.data as BookmarkEntity
        val title = entity.title
        val bookmark = if (TextUtils.isEmpty(title)) UrlUtils.getHost(entity.url) else title
        holder.binding.apply {
            browserHistoryTitle.text = bookmark
            browserHistorySubTitle.text = entity.url
            // Both branches write the marker's visibility, so a recycled row never keeps the state
            // of its previous item.
            if (viewMode) {
                marker.visibility = View.GONE
            } else {
                marker.visibility = View.VISIBLE
                marker.isChecked = checked
            }
            // The target holds this row's binding and item, so the fallback letter is worked out
            // from this bookmark's URL.
            mGlide.load(item.icon).apply(requestOptions).into(
                IconTarget(this, item, favicon)
            )
        }
    }


    class IconTarget(
        private val binding: BrowserItemBookmarkBinding, val data: IconData, view: ImageView
    ) : ImageViewTarget<Drawable>(view) {
        /**
         * Glide also passes null when a load starts, fails or is cleared, so the letter shows
         * until an icon arrives.
         */
        override fun setResource(resource: Drawable?) {
            setDrawable3(resource)
        }

        // Without a favicon, the first letter of the host is shown instead
        protected fun setDrawable3(resource: Drawable?) {
            if (resource != null) {
                binding.favicon.setImageDrawable(resource)
                // Clearing the letter keeps it from showing over the icon on a recycled row.
                binding.favorAlphabet.text = ""
                binding.favicon.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                // For example, a host of "example.com" gives the letter "E".
                val host = UrlUtils.getHost((data.data as BookmarkEntity).url)
                // The first letter of the host; an empty host shows no letter.
                val text = host.take(1).uppercase()
                binding.favorAlphabet.text = text
                // Removing the tint and the image undoes the icon branch for recycled rows.
                binding.favicon.backgroundTintList = null
                binding.favicon.setImageURI(null)
            }

        }
    }
}
