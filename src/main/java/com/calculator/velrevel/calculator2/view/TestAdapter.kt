/*
 * Shows a list of strings, one text row each, and passes a tapped row's string to the registered
 * callback. submitData replaces the whole list and rebinds all rows.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.CollectionUtils
import galbetor.Invokable2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R

class TestAdapter : RecyclerView.Adapter<TestAdapter.TestHolder>() {
    private var items: List<Any?> = emptyList()
    private var clickCallback: Invokable2? = null

    fun setOnItemClickListener(clickCallback: Invokable2) {
        this.clickCallback = clickCallback
    }

    private fun onItemClick(s: String, view: View) {
        clickCallback?.invoke(s)
    }

    override fun onBindViewHolder(holder: TestHolder, position: Int) {
        // Any element that is null or not a String makes this cast throw while binding.
        val s = items[position] as String
        holder.textView.setText(s)
        // Each bind sets a new listener that replaces the one a recycled holder carried, so the
        // tap reports the string now shown.
        holder.textView.setOnClickListener { view -> onItemClick(s, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_test, parent, false)
        return TestHolder(view)
    }

    class TestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
