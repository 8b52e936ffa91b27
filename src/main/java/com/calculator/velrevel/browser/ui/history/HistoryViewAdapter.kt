/*
 * Shows search-key history entries in a RecyclerView built on a Glide-backed base adapter. Each
 * row displays the key's text and an icon chosen by whether that text looks like a web URL. Click
 * listeners are attached once per view holder when it is created. At click time they look up the
 * current item by adapter position and pass its entity to the listener: a row tap goes to
 * onItemClick and the edit icon goes to onItemAction. replaceData swaps in a whole new list.
 */
package com.calculator.velrevel.browser.ui.history

import galbetor.IconHolder
import galbetor.SearchKeyEntity
import android.annotation.SuppressLint
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.browser.ui.base.BaseGlideAdapter
import com.calculator.velrevel.databinding.BrowserItemHistoryViewBinding
import java.util.Locale

class HistoryViewAdapter(
    glide: RequestManager,
    private val listener: HistoryItemListener
) :
    BaseGlideAdapter<IconHolder<SearchKeyEntity>, BrowserItemHistoryViewBinding>(glide) {
    interface HistoryItemListener {
        fun onItemAction(data: SearchKeyEntity)
        fun onItemClick(data: SearchKeyEntity)
    }

    override fun createItemBinding(
        parent: ViewGroup,
        viewType: Int
    ): BrowserItemHistoryViewBinding {
        return BrowserItemHistoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        with(viewHolder.binding as BrowserItemHistoryViewBinding) {
            root.setOnClickListener {
                // Skips clicks while the holder has no position, such as during removal, so items
                // is never indexed with NO_POSITION. Reading items at click time means recycled
                // holders report their current row.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    val bookmarkModel = items[viewHolder.adapterPosition]
                    listener.onItemClick(bookmarkModel.data)
                }
            }

            editIcon.setOnClickListener {
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    val bookmarkModel = items[viewHolder.adapterPosition]
                    listener.onItemAction(bookmarkModel.data)
                }
            }
        }
        return viewHolder
    }

    override fun onBindItem(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding as BrowserItemHistoryViewBinding) {
            browserHistoryTitle.text = item.data.searchKey

            // For example, "Example.COM" is lowercased and matches, so it gets the URL icon, while
            // "kotlin coroutines" contains a space and gets the text icon.
            if (isUrl(item.data.searchKey)){
                favicon.setImageResource(R.mipmap.search_key_url)
            }else {
                favicon.setImageResource(R.mipmap.search_key_text)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(historyModels: List<IconHolder<SearchKeyEntity>>) {
        items.clear()
        items += historyModels
        itemCount
        // Rebinds every visible row because the list was replaced rather than diffed.
        notifyDataSetChanged()
    }

    private fun isUrl(input: String): Boolean {
        val urlPattern = Patterns.WEB_URL
        // matches() requires the entire string to be a URL, not just contain one.
        return urlPattern.matcher(input.lowercase(Locale.ROOT)).matches()
    }
}
