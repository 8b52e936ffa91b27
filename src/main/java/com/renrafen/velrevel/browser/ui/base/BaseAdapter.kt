/*
 * Generic RecyclerView adapter base that owns a mutable item list and one shared Glide transform,
 * and leaves view creation and binding to subclasses. onCreateViewHolder wraps whatever binding
 * createBinding returns in a plain ViewHolder, and onBindViewHolder forwards to bindItem. The item
 * count is the size of the list from getItems, so subclasses fill that list and notify the adapter
 * themselves.
 */
package com.renrafen.velrevel.browser.ui.base

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DimenUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.RequestOptions

abstract class BaseAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    private val scale: Float

    private val items: MutableList<T>

    val requestOptions: RequestOptions

    init {
        scale = 0.1f
        items = mutableListOf()
        // Crop runs before rounding, so the 16dp corners, converted to pixels once here, are cut
        // from the already cropped image.
        requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPxInt(16)))
    }
    abstract fun createBinding(parent: ViewGroup, position: Int): ViewBinding

    abstract fun bindItem(holder: ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        // RecyclerView passes the view type as this second argument.
        val binding = createBinding(parent, position)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getScale(): Float {
        return scale
    }

    fun getItems(): MutableList<T> = items

    /**
     * The binding is typed only as ViewBinding, so bindItem must cast it to the concrete binding
     * class.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
