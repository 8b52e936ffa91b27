/*
 * Lists key/value pairs as one text row each and reports a tapped row's key to the registered
 * callback. submitData swaps in a whole new list and rebinds every row. Binding casts each element
 * to KeyValuePair, so the list must hold only those.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.CollectionUtils
import galbetor.Invokable2
import galbetor.KeyValuePair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R

class RemoteConfigAdapter : RecyclerView.Adapter<RemoteConfigAdapter.RemoteConfigHolder>() {

    private var items: List<Any?> = emptyList()

    private var clickCallback: Invokable2? = null

    fun setOnItemClickListener(clickCallback: Invokable2) {
        this.clickCallback = clickCallback
    }

    private fun onItemClick(pair: KeyValuePair, view: View) {
        clickCallback?.invoke(pair.key)
    }

    override fun onBindViewHolder(holder: RemoteConfigHolder, position: Int) {
        val pair = items[position] as KeyValuePair
        // Key and value are joined by a full-width colon, so key a with value 1 shows as a：1.
        holder.textView.text = "${pair.key}\uff1a${pair.value}"
        // A fresh listener is set on each bind and replaces the one left on a recycled holder, so
        // a tap reports the pair now shown.
        holder.textView.setOnClickListener { view -> onItemClick(pair, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteConfigHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_test, parent, false)
        return RemoteConfigHolder(view)
    }

    class RemoteConfigHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val view: View = itemView
        val textView: TextView = itemView.findViewById(R.id.tvTestContent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitData(data: List<Any?>) {
        items = data
        notifyDataSetChanged()
    }
}
