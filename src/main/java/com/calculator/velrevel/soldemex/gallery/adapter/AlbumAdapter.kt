/*
 * Shows a list of albums, where each Toggleable item wraps a FileAlbum in its data. isExpanded on
 * the items marks selection mode (check boxes shown), and isChecked marks the chosen albums; item
 * 0 never shows a check box, and select-all skips it. Clicks go both to the constructor lambdas
 * and to an optional Listener. In selection mode, only the Listener path toggles an item's check.
 * Callers that replace data or call itemSelectedChanged must refresh the view themselves.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import galbetor.Toggleable
import galbetor.DataItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum

/**
 * mediaType only picks the placeholder shown when a cover fails to load.
 */
class AlbumAdapter(
    private val mediaType: Int,
    var data: List<Toggleable> = mutableListOf(),
    private val onItemClick: (Int, List<Toggleable>) -> Unit,
    private val onItemLongClick: (Int, List<Toggleable>) -> Unit,
) : RecyclerView.Adapter<AlbumAdapter.VHolder>() {

    /** Click callbacks of the albums screen, for the adapter built without lambdas. */
    interface Listener {
        fun onClick(album: FileAlbum)
        fun onLongClick(view: View, album: FileAlbum)
    }

    private var listener: Listener? = null

    /**
     * The listener-based constructor passes 11 and no-op lambdas, so clicks reach callers only
     * through the Listener.
     */
    constructor(listener: Listener) : this(11, mutableListOf(), { _, _ -> }, { _, _ -> }) {
        this.listener = listener
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Counts every checked item, including item 0 if startSelection(0) checked it.
     */
    val selectItemCount: Int
        get() = data.count { it.isChecked }

    /** Item 0 can't be checked in selection mode, so "all" means all the others. */
    val isAllChecked: Boolean
        get() = data.size > 1 && data.drop(1).all { it.isChecked }

    fun resetAllSelected(checked: Boolean) {
        // Example: with checked true and three items, item 0 ends unchecked and items 1 and 2 end
        // checked.
        data.forEachIndexed { index, item -> item.isChecked = checked && index > 0 }
        notifyDataSetChanged()
    }

    /**
     * Checked items that are not DataItem instances are dropped; the element type is cast
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedAlbums(): List<DataItem<FileAlbum>> =
        getSelectedItems().filterIsInstance<DataItem<*>>() as List<DataItem<FileAlbum>>

    /** Leaves selection mode once nothing is checked any more. */
    fun itemSelectedChanged() {
        // Clears only the flags; the check boxes stay visible until the adapter is notified.
        if (data.none { it.isChecked }) {
            data.forEach { it.isExpanded = false }
        }
    }

    /** Checks each album whose loaded media are all among the selected media. */
    fun updateSelectStatus(selected: List<Any?>, albumMedia: Map<Long, List<Any?>>) {
        // Example: an album with loaded media [m1, m2] and selected [m1, m2, m3] becomes checked;
        // an album with missing or empty media becomes unchecked. Any item whose data is not a
        // FileAlbum throws on the cast.
        data.forEach { item ->
            val media = albumMedia[(item.data as FileAlbum).id]
            item.isChecked = !media.isNullOrEmpty() && selected.containsAll(media)
        }
    }

    class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val coverView: ImageView = itemView.findViewById(R.id.ivCover)

        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelected)

        val titleView: TextView = itemView.findViewById(R.id.tvAlbumTitle)

        val countView: TextView = itemView.findViewById(R.id.tvFileCount)
    }

    companion object {

        private fun handleClick(holder: VHolder, adapter: AlbumAdapter, view: View) {
            // The position is read at click time; NO_POSITION (-1) falls outside both ranges below
            // and is ignored.
            val index = holder.adapterPosition

            if (adapter.hasSelection()) {

                // In selection mode, item 0 cannot be clicked; the check is toggled and redrawn
                // only when a Listener is set.
                if (index in 1..<adapter.data.size) {
                    adapter.onItemClick(index, adapter.data)
                    adapter.listener?.let {
                        adapter.data[index].isChecked = !adapter.data[index].isChecked
                        adapter.notifyItemChanged(index)
                        it.onClick(adapter.data[index].data as FileAlbum)
                    }
                }
            } else {
                // Outside selection mode, every valid index, including 0, is reported.
                if (index in 0 until adapter.data.size) {
                    adapter.onItemClick(index, adapter.data)
                    adapter.listener?.onClick(adapter.data[index].data as FileAlbum)
                }
            }
        }

        private fun handleLongClick(
            adapter: AlbumAdapter,
            holder: VHolder,
            view: View,
        ): Boolean {
            val index = holder.adapterPosition
            // A long press during selection mode is ignored.
            if (!adapter.hasSelection()) {
                if (adapter.data.size > 1) {
                    if (index in 0 until adapter.data.size) {
                        adapter.onItemLongClick(index, adapter.data)
                        adapter.listener?.onLongClick(view, adapter.data[index].data as FileAlbum)
                    }
                } else {
                    // With one item or none, 1..<size is empty, so a long press there reports
                    // nothing.
                    if (index in 1..<adapter.data.size) {
                        adapter.onItemLongClick(index, adapter.data)
                        adapter.listener?.onLongClick(view, adapter.data[index].data as FileAlbum)
                    }
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }

    fun clearSelection() {
        data.forEach {
            it.isExpanded = false
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<Toggleable> = data.filter { it.isChecked }

    fun hasSelection(): Boolean = data.any { it.isExpanded }

    // Shows the check boxes on every item and checks the one at the given position
    fun startSelection(position: Int) {
        // Checks made earlier are not cleared, and position 0 can be checked here.
        data.forEachIndexed { index, item ->
            item.isExpanded = true
            if (position == index) {
                item.isChecked = true
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val item = data[position]
        val album = item.data as FileAlbum
        // 11 is the image album type
        val placeholderResId =
            if (mediaType == 11) R.drawable.ic_album_image_default
            else R.drawable.ic_album_video_default

        // Use Glide to load the album's cover image with crossfade transition
        Glide.with(holder.itemView.context)
            .load(album.coverFile)
            .frame(0L)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(R.color.c_9B575F70)
            .error(placeholderResId)
            .into(holder.coverView)

        holder.titleView.text = album.name
        holder.countView.text = album.fileCount.toString()

        // Item 0 never shows a check box, whatever its flags say.
        if (position > 0) {
            holder.checkBox.visibility =
                if (item.isExpanded) View.VISIBLE else View.GONE
            holder.checkBox.isChecked = item.isChecked
        } else {
            holder.checkBox.visibility = View.GONE
            holder.checkBox.isChecked = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album, parent, false)
        val viewHolder = VHolder(inflate)
        // Listeners are attached once per holder; handleClick looks up the current position
        // instead of the one bound here.
        viewHolder.itemView.setOnClickListener {
            handleClick(viewHolder, this, it)
        }
        viewHolder.itemView.setOnLongClickListener {
            handleLongClick(this, viewHolder, it)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the album id, so each album keeps its id when the list order changes.
        return (data[position].data as FileAlbum).id
    }
}
