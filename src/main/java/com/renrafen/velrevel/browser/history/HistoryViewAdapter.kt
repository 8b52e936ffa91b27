/*
 * Lists stored search keys as rows, each with the key text and an icon chosen by whether the text
 * is a web URL. setData replaces the item list and requests a full rebind. onCreateViewHolder
 * attaches click handlers once per holder; they read the holder's position only when tapped and
 * pass the entity to the ItemClickListener. Items are typed as IconHolder, but bindItem and both
 * click paths cast their data to SearchKeyEntity2, so any other payload throws ClassCastException.
 */
package com.renrafen.velrevel.browser.history

import galbetor.IconHolder
import galbetor.SearchKeyEntity2
import android.annotation.SuppressLint
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.adapter.BaseAdapter
import com.renrafen.velrevel.base.model.adapter.BaseGlideAdapter
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ItemHistoryViewBinding
import com.bumptech.glide.RequestManager
import java.util.Locale

class HistoryViewAdapter(glide: RequestManager, private val listener: ItemClickListener) : BaseGlideAdapter<IconHolder<*>, Browser2ItemHistoryViewBinding>(glide) {

    interface ItemClickListener {
        fun onItemClick(entity: SearchKeyEntity2)
        fun onItemMenuClick(entity: SearchKeyEntity2)
    }

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of the device language. matches()
     * needs the whole string to fit Patterns.WEB_URL, so "Example.COM" passes as "example.com"
     * while "best example.com" fails.
     */
    private fun isUrl(text: String): Boolean {
        return Patterns.WEB_URL.matcher(text.lowercase(Locale.ROOT)).matches()
    }

    override fun bindItem(holder: BaseAdapter.ViewHolder, position: Int) {
        val item = items[position] as IconHolder<*>
        val binding = holder.binding as Browser2ItemHistoryViewBinding
        binding.title.text = (item.data as SearchKeyEntity2).searchKey
        val isLink = isUrl((item.data as SearchKeyEntity2).searchKey)
        // Both branches set an image, so a recycled row never keeps the previous row's icon.
        if (isLink) {
            binding.favicon.setImageResource(R.drawable.browser2_search_key_url)
        } else {
            binding.favicon.setImageResource(R.drawable.browser2_search_key_text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.binding as Browser2ItemHistoryViewBinding
        binding.root.setOnClickListener { view: View ->
            notifyItemClick(
                holder,
                this,
                view
            )
        }
        binding.editIcon.setOnClickListener { view: View ->
            notifyItemMenuClick(
                this,
                holder,
                view
            )
        }
        return holder
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): Browser2ItemHistoryViewBinding {
        return Browser2ItemHistoryViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    private fun notifyItemClick(holder: BaseAdapter.ViewHolder, adapter: HistoryViewAdapter, view: View) {
        // adapterPosition is NO_POSITION while a row is being removed or the data has changed but
        // not yet been laid out; this check stops items from being read at index -1.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemClick(adapter.items[holder.adapterPosition].data as SearchKeyEntity2)
        }
    }

    private fun notifyItemMenuClick(adapter: HistoryViewAdapter, holder: BaseAdapter.ViewHolder, view: View) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemMenuClick(adapter.items[holder.adapterPosition].data as SearchKeyEntity2)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<IconHolder<*>>) {
        items.clear()
        items.addAll(data)
        itemCount
        notifyDataSetChanged()
    }
}
