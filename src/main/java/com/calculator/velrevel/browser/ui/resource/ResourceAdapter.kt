/*
 * Shows a list of ResourceEntity rows in a RecyclerView, each with a name line and a url line, and
 * hands the tapped row's entity to the listener given at construction. Each holder inflates its
 * own row layout, and bind fills both text views. onCreateViewHolder sets the click handler once
 * per holder, so the handler reads the holder's current position at tap time rather than the
 * position it was first bound to. The owner changes items and must notify the adapter itself.
 */
package com.calculator.velrevel.browser.ui.resource

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.data.ResourceEntity

class ResourceAdapter(private val listener: OnResourceClickListener) : RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder>() {

    /** The rows shown; the owner fills it and notifies the change. */
    val items: MutableList<ResourceEntity> = mutableListOf()

    fun getItem(position: Int): ResourceEntity {
        return items[position]
    }

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        val holder = ResourceViewHolder(parent)
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while a row is being removed or before layout has
            // caught up with a data change.
            val position = holder.adapterPosition
            // Such taps are dropped, so getItem is never called with -1.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onResourceClick(getItem(position))
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnResourceClickListener {
        fun onResourceClick(res: ResourceEntity?)
    }

    companion object

    class ResourceViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(inflate(parent)) {

        private val nameView = itemView.findViewById<TextView>(R.id.browser_resource_item_name)
        private val urlView = itemView.findViewById<TextView>(R.id.browser_resource_item_url)

        /**
         * Only the name may fall back. The url line shows entity.url as it is.
         */
        fun bind(entity: ResourceEntity) {
            // Fall back to the host of the url when the entity has no name.
            nameView.text = if (TextUtils.isEmpty(entity.name)) Uri.parse(entity.url).host else entity.name
            urlView.text = entity.url
        }

        companion object {
            private fun inflate(parent: ViewGroup) : View {
                return LayoutInflater.from(parent.context)
                    .inflate(R.layout.browser_item_resource, parent, false)
            }
        }
    }

}
