/*
 * Binds link entries to grid cells, loading each favicon through Glide and falling back to the
 * URL's first letter on a coloured card when loading fails. In select mode, update and
 * updateViewMode append or remove one shared placeholder entry, and appendItem puts new links just
 * ahead of it. List indices and adapter positions differ by selectionOffset, so long presses and
 * insert notifications convert between them.
 */
package com.renrafen.velrevel.browser.ui.link

import galbetor.Checkable2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.ConfigHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.CollectionUtils
import galbetor.DimenUtils
import galbetor.FlaggedData
import galbetor.Invoker
import galbetor.LinkEntity2
import galbetor.LinkItem2
import galbetor.RoundCornersTransform
import galbetor.UrlUtils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ItemLinkBinding
import com.renrafen.velrevel.browser.ui.base.BaseSelectAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * This adapter shows a link grid. When selectMode is set, the last item is a shared placeholder
 * drawn as the add button.
 */
class LinkAdapter(
    private val mGlide : RequestManager,
    private val defaultColor: Int,
    private val errorColor: Int,
    callback: Invoker,
    private val longClick: Invoker
) : BaseSelectAdapter<LinkItem2, Browser2ItemLinkBinding>(callback) {

    companion object {
        // Trailing item that shows the "add link" button
        private val addItemPlaceholder = FlaggedData(
            LinkItem2(
                LinkEntity2(
                    ""
                )
            )
        )
        /**
         * viewType is the view type captured in onCreateViewHolder, so the placeholder (type 0) never
         * toggles. In select mode a long press leaves that mode, then toggles the item and reports
         * it. The event is always consumed.
         */
        private fun handleLongClick(holder: ViewHolder<*>, adapter: LinkAdapter, viewType : Int, v: View): Boolean {
            // For example, adapterPosition 5 with selectionOffset 2 gives list index 3.
            val position = holder.adapterPosition - adapter.selectionOffset
            if (viewType != 0 && adapter.selectMode) {
                adapter.updateViewMode(false)
                // The index is checked only after the mode change, and an out-of-range press still
                // counts as handled.
                if (position < 0 || position >= adapter.items.size) return true
                adapter.select(position, !adapter.items[position].isChecked, true)
                adapter.longClick.invoke(adapter.items[position], viewType)
            }
            return true
        }
    }

    /**
     * Glide callbacks that switch the cell between the loaded icon and the letter fallback. Both
     * return false, so Glide still applies the result or error to the image view itself.
     */
    class LinkIconListener(private val binding: Browser2ItemLinkBinding, private val adapter: LinkAdapter) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            binding.favorAlphabet.visibility = View.INVISIBLE
            binding.corner.setCardBackgroundColor(Color.WHITE)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            binding.favorAlphabet.visibility = View.VISIBLE
            binding.corner.setCardBackgroundColor(adapter.errorColor)
            return false
        }
    }

    /**
     * Built once per adapter and shared by every bind: a centre crop, 16dp rounded corners, then a
     * 1dp border with a matching 16dp radius drawn on top.
     */
    private val borderedRequestOptions: RequestOptions = RequestOptions().transform(
        CenterCrop(),
        RoundedCorners(DimenUtils.dpToPxInt(16)),
        RoundCornersTransform(
            DimenUtils.dpToPx(16f),
            Color.parseColor("#E5E5E5"),
            DimenUtils.dpToPx(1f)
        )
    )

    /**
     * Because the adapter starts in select mode, the first update appends the placeholder.
     */
    init {
        selectMode = true
    }

    fun getLinkRequestOptions(): RequestOptions {
        return borderedRequestOptions
    }

    override fun bindItem(holder: ViewHolder<Browser2ItemLinkBinding>, position: Int) {
        val binding = holder.binding as Browser2ItemLinkBinding
        val item = items[position]
        val link = item.data as LinkItem2
        // The check marker shows only outside select mode, and its image follows the item's
        // isChecked flag.
        binding.favorMarker.visibility = if (!selectMode) View.VISIBLE else View.INVISIBLE
        binding.favorMarker.setImageResource(if (item.isChecked) R.drawable.browser2_ic_check_on else R.drawable.browser2_ic_check_off)
        // In select mode the last position is the placeholder, so it gets the add icon and no
        // letter, and no favicon request is made.
        if (position == itemCount - 1 && selectMode) {
            binding.corner.setCardBackgroundColor(binding.root.context.resources.getColor(R.color.browser2_base_theme_color))
            binding.bgView.setBackgroundColor(binding.root.context.resources.getColor(R.color.browser2_add_link_bg))
            binding.favicon.setImageResource(R.mipmap.browser2_ic_add)
            binding.favorAlphabet.text = ""
        } else {
            binding.bgView.setBackgroundResource(R.drawable.browser2_bg_link_item)
            val url = link.data.url
            val alphabet = UrlUtils.titleFromUrl(url)
            // An empty title leaves the letter blank instead of failing on first().
            val first = if (alphabet.isNotEmpty()) alphabet.first().toString() else ""
            val defaultId = link.icon
            binding.favorAlphabet.text = first.uppercase()
            // Loads the configured value for the URL when the config and that value exist;
            // otherwise the link's own icon is the model.
            mGlide
                .load(ConfigHolder.getConfig()?.getSizeFor(url) ?: defaultId)
                .apply(getLinkRequestOptions())
                .thumbnail(scale)
                .listener(LinkIconListener(binding, this))
                .into(binding.favicon)
        }
        binding.favorTitle.text = link.data.title
    }

    /**
     * The listener captures the viewType this holder was created with. RecyclerView reuses holders
     * only within one type, so a placeholder holder keeps type 0 for its whole life.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Browser2ItemLinkBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnLongClickListener {
            handleLongClick(holder, this@LinkAdapter, viewType, it)
        }
        return holder
    }

    /**
     * For example, inserting at index 0 with selectionOffset 2 notifies adapter position 2.
     */
    fun insertItem(iconData: Checkable2, position: Int) {
        items.add(position, iconData)
        // Adapter positions are shifted by selectionOffset, so the insert is notified at the
        // shifted index.
        notifyItemInserted(position + selectionOffset)
    }

    override fun update(list: List<Checkable2>, notify: Boolean) {
        // Notifying is held back until the placeholder is appended, so one refresh covers both.
        // The placeholder is appended only in select mode, as updateViewMode does.
        super.update(list, false)
        if (selectMode) {
            items.add(addItemPlaceholder)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * The base call gets false so that one notification covers the placeholder change as well.
     */
    override fun updateViewMode(selectMode: Boolean, notify: Boolean) {
        super.updateViewMode(selectMode, false)
        if (selectMode) {
            // Index itemCount puts the placeholder after every current item.
            items.add(itemCount, addItemPlaceholder)
        } else {
            // Removal is by identity, so only the shared placeholder is removed, never a link with
            // equal content.
            items.removeAll { it === addItemPlaceholder }
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Inserts at itemCount - 1, which in select mode is just ahead of the placeholder. With three
     * links plus the placeholder, the new link goes to index 3 and the placeholder moves to 4.
     */
    fun appendItem(iconData: LinkItem2) {
        val flaggedData = FlaggedData(iconData)
        insertItem(flaggedData, itemCount - 1)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): Browser2ItemLinkBinding {
        val binding = Browser2ItemLinkBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return binding
    }

    override fun getItemId(position: Int): Long {
        return ((items[position].data as LinkItem2).data as LinkEntity2).visitTime
    }

    /**
     * The last position gets type 0 in any mode. handleLongClick ignores that type, while bindItem
     * decides by position, not by type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == getItemCount() - 1) {
            return 0
        }
        return 1
    }
}
