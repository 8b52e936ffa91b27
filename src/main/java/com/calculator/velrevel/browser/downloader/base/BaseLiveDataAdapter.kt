/*
 * Base RecyclerView adapter where subclasses create a view binding for each view type and bind
 * rows by position. Every holder it creates is the nested ViewHolder wrapping that binding's root
 * view.
 */
package com.calculator.velrevel.browser.downloader.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal abstract class BaseLiveDataAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun bindItem(holder: ViewHolder, position: Int)

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder below only returns the nested ViewHolder.
        bindItem(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(createBinding(parent, viewType))
    }

}
