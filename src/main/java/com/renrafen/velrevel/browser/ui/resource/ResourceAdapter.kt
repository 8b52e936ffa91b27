/*
 * Lists ResourceEntity rows, each showing a name and a url. getEntity exposes entries by position
 * so the item decoration can compare the types of neighbouring rows. The click listener is
 * attached once per holder in onCreateViewHolder, and it looks up the row's current position only
 * when the row is tapped. items starts as an empty list.
 */
package com.renrafen.velrevel.browser.ui.resource

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.ResourceEntity

class ResourceAdapter : RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder>() {

    private var items: List<ResourceEntity> = emptyList()

    fun getEntity(position: Int): ResourceEntity {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        val holder = ResourceViewHolder(parent)
        holder.itemView.setOnClickListener { view -> onItemClick(holder, view) }
        return holder
    }

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onItemClick(holder: ResourceViewHolder, v: View) {
        // Reading adapterPosition at click time keeps the index correct after rows move.
        // NO_POSITION means the row was removed or is waiting for a layout, so the tap is dropped.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val entity = items[position]
        // There is no click listener to hand the entity to, so the click fails its null check
        throw NullPointerException()
    }

    companion object

    /**
     * inflateItemView sits in the holder's companion so it can be called in the superclass
     * constructor argument, before the holder's own fields exist.
     */
    class ResourceViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(inflateItemView(parent)) {

        private val nameView: TextView
        private val urlView: TextView

        init {

            nameView = itemView.findViewById(R.id.browser_resource_item_name)
            urlView = itemView.findViewById(R.id.browser_resource_item_url)
        }

        fun bind(entity: ResourceEntity) {
            val name = entity.name
            // An empty or null name falls back to the url's host. A url with no host gives null,
            // which leaves the name view blank.
            val nameText = if (TextUtils.isEmpty(name)) Uri.parse(entity.url).host else name
            nameView.text = nameText
            urlView.text = entity.url
        }

        companion object {

            private fun inflateItemView(parent: ViewGroup): View {
                val inflater = LayoutInflater.from(parent.context)
                return inflater.inflate(R.layout.browser2_item_resource, parent, false)
            }
        }
    }
}
