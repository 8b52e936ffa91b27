/*
 * Generic RecyclerView adapter that keeps its data in the public items list and leaves view
 * creation and binding to subclasses. onCreateViewHolder wraps whatever createItemBinding returns
 * in the shared ViewHolder, and onBindViewHolder forwards to onBindItem. The item count follows
 * items.size, so code that changes items must notify the adapter itself.
 */
package com.calculator.velrevel.browser.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T, VB : ViewBinding> :
    RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    val items = mutableListOf<T>()

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        onBindItem(holder, position)
    }

    abstract fun onBindItem(holder: ViewHolder, position: Int)

    abstract fun createItemBinding(
        parent: ViewGroup,
        viewType: Int
    ): VB

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            createItemBinding(
                parent,
                viewType
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the binding as plain ViewBinding, so onBindItem must cast it back to VB to reach
     * specific views.
     */
    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
