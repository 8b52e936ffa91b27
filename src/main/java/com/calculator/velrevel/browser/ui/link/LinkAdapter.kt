/*
 * Shows saved links as a four-column grid of favicon cards. In view mode a placeholder link with
 * an empty URL sits at the end of `items` and is drawn as the add button. `getItemViewType` gives
 * the last position type 0, and long-press ignores that type. Long-pressing any other card
 * switches to selection mode: the placeholder is dropped, the pressed card is toggled and
 * `longClick` is told. `updateData` and `updateViewMode` re-add or remove the placeholder after
 * calling the base class, so one notify covers the whole change.
 */
package com.calculator.velrevel.browser.ui.link

import galbetor.IconData
import galbetor.LinkEntity
import galbetor.MapFactory2
import galbetor.UrlUtils
import galbetor.PairFactory
import galbetor.DataItem
import galbetor.Invoker
import galbetor.SelectableDataItem
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserItemLinkBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter

class LinkAdapter(
    private val mGlide: RequestManager,
    @ColorInt private val cardColor: Int,
    @ColorInt private val fallbackColor: Int,
    callback: (DataItem<IconData>, Int) -> Unit,
    private val longClick: (DataItem<IconData>, Int) -> Unit
) : BaseSelectAdapter<IconData, BrowserItemLinkBinding>(Invoker { item, viewType ->
    @Suppress("UNCHECKED_CAST")
    callback(item as DataItem<IconData>, viewType as Int)
}) {

    init {
        viewMode = true
    }

    // `position` indexes `items`, while RecyclerView positions also count the header rows, so the
    // notify adds `headerCount`.
    private fun insertItem(item: DataItem<IconData>, position: Int) {
        items.add(position, item)
        notifyItemInserted(position + headerCount)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: ViewHolder<BrowserItemLinkBinding>, position: Int) {
        val binding = holder.binding
        val item = items[position]
        // The check marker is only shown in selection mode, but its check state is set either way.
        binding.favorMarker.visibility = if (!viewMode) View.VISIBLE else View.INVISIBLE
        binding.favorMarker.setImageResource(if (item.isChecked) R.drawable.browser_ic_check_on else R.drawable.browser_ic_check_off)
        // The last row is the add button only in view mode. In selection mode it is an ordinary
        // link.
        if (position != itemCount - 1 || !viewMode) {
            val drawable = item.data.icon
            val link = item.data.data as LinkEntity
            val clipped = UrlUtils.extractDomain(link.url)
            // A link whose domain comes out empty gets no fallback letter.
            val character: String = if (clipped.isNotEmpty()) {
                clipped.first().toString()
            } else {
                ""
            }
            binding.favorAlphabet.text = character.uppercase()
            // The lookup uses the whole URL string, so only a URL written exactly as a key gets
            // the bundled icon. Otherwise the item's own icon is loaded.
            val siteIcon = siteIcons[link.url]
            mGlide.load(siteIcon ?: drawable).apply(requestOptions).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.favorAlphabet.visibility = View.VISIBLE
                    binding.corner.setCardBackgroundColor(fallbackColor)
                    // Returning false lets Glide go on to update the image view itself. The
                    // listener only swaps the letter and the card colour.
                    return false
                }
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

            }).into(binding.favicon)
        } else {
            binding.corner.setCardBackgroundColor(cardColor)
            binding.favicon.setImageResource(R.mipmap.browser_ic_add)
            binding.favorAlphabet.text = ""
        }
        binding.favorTitle.text = (items[position].data.data as LinkEntity).title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<BrowserItemLinkBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnLongClickListener { _ ->
            val adapterPosition: Int = holder.adapterPosition - headerCount
            if (viewType != 0 && viewMode) {
                updateViewMode(false)
                if (adapterPosition in items.indices) {
                    setSelected(adapterPosition, !items[adapterPosition].isChecked, true)
                    longClick.invoke(items[adapterPosition], viewType)
                }
            }
            // Returning true consumes the press, even on the add button or in selection mode.
            true
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateViewMode(viewMode: Boolean, changeData: Boolean) {
        // The base class is told not to notify, so that the placeholder change below happens
        // before the single notify.
        super.updateViewMode(viewMode, false)
        if (viewMode) {
            // Entering view mode appends the placeholder at the end.
            items.add(itemCount, EMPTY)
        } else {
            // Drops the placeholder: the item whose link has no URL.
            items.removeAll { (it.data.data as? LinkEntity)?.url.isNullOrEmpty() }
        }
        if (changeData) {
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateData(newItems: List<DataItem<IconData>>, notify: Boolean) {
        // The base replaces the list without notifying. In view mode the placeholder is then
        // appended, so it stays last.
        super.updateData(newItems, false)
        if (viewMode) {
            items.add(EMPTY)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun addIconItem(iconData: IconData) {
        // Inserts just before the trailing placeholder, so the add button stays last.
        insertItem(SelectableDataItem(iconData), itemCount - 1)
    }

    override fun createItemBinding(parent: ViewGroup, itemType: Int): BrowserItemLinkBinding {
        return BrowserItemLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getItemId(position: Int): Long {
        // `lastOpened` serves as the stable item id.
        return (items[position].data.data as LinkEntity).lastOpened
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 0 else 1
    }

    companion object {
        private val siteIcons = MapFactory2.ofPairs(
            PairFactory.of("https://www.google.com", R.mipmap.browser2_link_google),
            PairFactory.of("https://m.youtube.com", R.mipmap.browser2_link_youtube),
            PairFactory.of("https://m.facebook.com", R.mipmap.browser2_link_facebook),
            PairFactory.of("https://www.amazon.com", R.mipmap.browser2_link_amazon),
            PairFactory.of("https://www.reddit.com", R.mipmap.browser2_link_reddit),
            PairFactory.of("https://mobile.twitter.com", R.mipmap.browser2_link_twitter),
            PairFactory.of("https://www.wikipedia.org", R.mipmap.browser2_link_wiki)
        )
        // Trailing placeholder item that is shown as the add button in view mode.
        private val EMPTY = SelectableDataItem(IconData(LinkEntity("")))
    }
}
