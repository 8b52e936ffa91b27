/*
 * Base RecyclerView adapter over a mutable item list. Subclasses create the view binding for each
 * view type and fill it for each position, and the base wraps that binding in one shared holder
 * type.
 */
package com.renrafen.velrevel.base.model.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    /** 数据列表 */
    val items = mutableListOf<T>()

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun createItemBinding(parent: ViewGroup, viewType: Int): ViewBinding
    abstract fun bindItem(holder: ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = createItemBinding(parent, viewType)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        // The count comes straight from items, so edits to the list appear only after the adapter
        // is notified of them.
        return items.size
    }

}
