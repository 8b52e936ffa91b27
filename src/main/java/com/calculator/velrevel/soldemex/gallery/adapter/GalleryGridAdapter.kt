/*
 * Binds media files into a grid on top of MediaAdapter, which supplies dataList, the selection
 * state, the column count and the base binding of the shared views. When selection mode is on and
 * selectable is true, a preview overlay is shown, and tapping it hands the preview view, the item
 * and the position to the selection listener. Each file is loaded with Glide, and an
 * ImagePreviewLoader listens to every load.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import galbetor.ImagePreviewLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * With selectable false, the preview overlay stays hidden even in selection mode.
 */
class GalleryGridAdapter(
    private val selectable: Boolean = true,
) : MediaAdapter<GalleryGridAdapter.GalleryGridView>() {

    companion object {
        private fun handleItemClick(
            adapter: GalleryGridAdapter,
            holder: GalleryGridView,
            position: Int,
            view: View,
        ) {
            // Nothing happens if no selection listener is set.
            adapter.selectionListener?.bindItemView(
                holder.previewView,
                adapter.dataList[position],
                position
            )
        }
    }

    class GalleryGridView(itemView: View) : MediaAdapter.MediaViewHolder(itemView) {

        override val checkBox: CheckBox = itemView.findViewById(R.id.cbSelected)

        override val previewView: ImageView = itemView.findViewById(R.id.ivPreview)

        override val backupFlagView: ImageView = itemView.findViewById(R.id.ivBackupFlag)

        val previewImage: ImageView = itemView.findViewById(R.id.previewImage)

        override val durationView: TextView = itemView.findViewById(R.id.tvVideoDuration)
    }

    override fun onBindViewHolder(holder: GalleryGridView, position: Int) {
        // Runs the base binding before the overlay and image steps below.
        super.onBindViewHolder(holder, position)

        // The click listener is set again on each bind, and it keeps the position it was bound
        // with.
        if (isSelectionMode()) {
            holder.previewImage.visibility = if (selectable) View.VISIBLE else View.GONE
            holder.previewImage.setOnClickListener {
                handleItemClick(this, holder, position, it)
            }
        } else {
            holder.previewImage.visibility = View.GONE
        }

        // Every item's data must be a FileEntity, or this cast throws.
        val fileEntity = dataList[position].data as FileEntity
        // 12 is the video file type
        if (fileEntity.fileType == 12) {
            Glide.with(holder.itemView.context)
                .load(fileEntity.realFile)
                .frame(0L)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.color.album_placeholder)
                .listener(ImagePreviewLoader(holder.previewView, fileEntity, getColumnCount(), scope))
                .into(holder.previewView)
        } else {
            Glide.with(holder.itemView.context)
                .load(fileEntity.realFile)
                .dontTransform()
                .frame(0L)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.color.album_placeholder)
                .listener(ImagePreviewLoader(holder.previewView, fileEntity, getColumnCount(), scope))
                .into(holder.previewView)
        }
    }

    /**
     * Called by MediaAdapter to inflate the grid item layout for each new holder.
     */
    override fun createMediaViewHolder(parent: ViewGroup, viewType: Int): GalleryGridView {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_grid_mode, parent, false)
        return GalleryGridView(itemView)
    }
}
