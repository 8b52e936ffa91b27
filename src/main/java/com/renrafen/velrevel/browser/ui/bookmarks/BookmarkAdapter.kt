/*
 * Binds bookmark rows. Each item wraps a LinkItem2 whose data is a BookmarkEntity, and each row
 * shows a title, the url, a selection marker and a favicon that Glide loads into FaviconTarget.
 * The adapter starts with selectMode true, and in that state the marker is hidden. A long press in
 * that state calls updateViewMode(false), flips the pressed row's checked state and passes the
 * item and view type to longClick. FaviconTarget shows the upper-cased first letter of the host
 * when Glide delivers no drawable.
 */
package com.renrafen.velrevel.browser.ui.bookmarks

import com.bumptech.glide.request.target.ImageViewTarget
import galbetor.Invoker
import galbetor.LinkItem2
import galbetor.UrlUtils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.databinding.Browser2ItemBookmarkBinding
import com.renrafen.velrevel.browser.ui.base.BaseSelectAdapter
import com.bumptech.glide.RequestManager

import java.util.Locale

class BookmarkAdapter(
    private val mGlide: RequestManager,
    callback: Invoker,
    private val longClick: Function2<Any, Any, Unit>,
) : BaseSelectAdapter<LinkItem2, Browser2ItemBookmarkBinding>(callback) {

    init {
        // The marker stays hidden until a long press leaves this mode.
        selectMode = true
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): Browser2ItemBookmarkBinding {
        return Browser2ItemBookmarkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(holder: ViewHolder<Browser2ItemBookmarkBinding>, position: Int) {
        val item = items[position].data as LinkItem2
        val selected = items[position].isChecked()
        // TextUtils.isEmpty also treats a null title as empty, and in either case the host that
        // UrlUtils.getHost takes from the url is shown instead.
        val title = if (TextUtils.isEmpty((item.data as BookmarkEntity).title)) UrlUtils.getHost((item.data as BookmarkEntity).url) else (item.data as BookmarkEntity).title
        (holder.binding as Browser2ItemBookmarkBinding).run {
            this.title.text = title
            subTitle.text = (item.data as BookmarkEntity).url
            if (selectMode) {
                marker.visibility = View.GONE
            } else {
                marker.visibility = View.VISIBLE
                // Checked rows show the selected drawable and the others show the empty one.
                marker.setImageResource(
                    if (selected) R.drawable.browser2_btn_selected else R.drawable.browser2_select_empty
                )
            }
            val icon = item.icon
            // The target gets this row's binding and item so that it can draw the letter fallback
            // for this same bookmark.
            mGlide.load(icon)
                .apply(requestOptions)
                .thumbnail(scale)
                .into(FaviconTarget(this, item, favicon))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Browser2ItemBookmarkBinding> =
        super.onCreateViewHolder(parent, viewType).also { holder ->
            holder.itemView.setOnLongClickListener {
                if (selectMode) {
                    val position = holder.adapterPosition
                    // adapterPosition is -1 while the row has no current position, and this check
                    // then leaves the press unconsumed.
                    if (position !in items.indices) return@setOnLongClickListener false
                    updateViewMode(false)
                    select(position, !items[position].isChecked(), true)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    longClick.invoke(items[position], viewType)
                    true
                } else false
            }
        }

    class FaviconTarget(
        private val binding: Browser2ItemBookmarkBinding,
        private val item: LinkItem2,
        v:ImageView
    ) : ImageViewTarget<Drawable>(v) {

        override fun setResource(resource: Drawable?) {
            // A null resource leads to the letter fallback.
            showDrawable(resource)
        }

        // Shows the favicon, or the first letter of the bookmark's address when there is none.
        protected fun showDrawable(drawable: Drawable?) {
            if (drawable !== null) {
                binding.favicon.setImageDrawable(drawable)
                // Clears the letter so it does not show over the icon.
                binding.favorAlphabet.text = ""
                binding.favicon.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                // For example, a host that begins with "m" shows "M", and Locale.ROOT keeps the
                // upper-casing the same in every device language.
                binding.favorAlphabet.text = UrlUtils.getHost((item.data as BookmarkEntity).url).first()
                    .toString().uppercase(Locale.ROOT)
                // Removing the tint and the image leaves only the letter visible.
                binding.favicon.backgroundTintList = null
                binding.favicon.setImageURI(null)
            }
        }
    }
}
