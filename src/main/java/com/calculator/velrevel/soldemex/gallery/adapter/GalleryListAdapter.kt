/*
 * Binds the list-mode gallery row. It reuses MediaAdapter's checkbox, durationView and backup-flag
 * binding through super.onBindViewHolder, then loads the preview with Glide and fills the file
 * name and date text. The holder hands its row views to the base class through its overridden
 * properties. The image listener receives the base class's column count and coroutine scope at
 * bind time.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import galbetor.ImagePreviewLoader
import galbetor.ProviderFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity

class GalleryListAdapter : MediaAdapter<GalleryListAdapter.GalleryListView>() {


    /**
     * Looks up each row view once per inflated row, so rebinding a recycled holder only changes
     * contents and never searches the hierarchy again.
     */
    class GalleryListView(itemView: View) : MediaAdapter.MediaViewHolder(itemView) {
        override val previewView: ImageView = itemView.findViewById(R.id.ivPreview)
        val fileNameView: TextView = itemView.findViewById(R.id.tvFileName)
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        override val checkBox: CheckBox = itemView.findViewById(R.id.cbSelected)
        override val durationView: TextView = itemView.findViewById(R.id.tvDuration)
        override val backupFlagView: ImageView = itemView.findViewById(R.id.ivBackupFlag)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the base
     * onCreateViewHolder adds the click listeners to the returned holder afterwards.
     */
    override fun createMediaViewHolder(parent: ViewGroup, viewType: Int): GalleryListView {
        return GalleryListView(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_list_mode, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GalleryListView, position: Int) {

        // Call the parent adapter's implementation first
        super.onBindViewHolder(holder, position)

        // The cast assumes every item's data is a FileEntity; any other type throws
        // ClassCastException here.
        val fileEntity = dataList[position].data as FileEntity
        val media = fileEntity.realFile
        val context = holder.itemView.context
        // The two branches are identical except for the extra dontTransform() call for rows whose
        // fileType is not 12.
        if ((dataList[position].data as FileEntity).fileType == 12) {
            // frame(0L) asks Glide for the frame at time zero when the source decodes as video,
            // and the 300 ms cross-fade runs over the placeholder colour.
            Glide.with(context).load(media).frame(0L)
                .placeholder(R.color.album_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .listener(
                    ImagePreviewLoader(
                        holder.previewView, fileEntity,
                        getColumnCount(),
                        scope
                    )
                )
                .into(holder.previewView)
        } else {
            Glide.with(context).load(media).dontTransform().frame(0L)
                .placeholder(R.color.album_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .listener(
                    ImagePreviewLoader(
                        holder.previewView, fileEntity,
                        getColumnCount(),
                        scope
                    )
                )
                .into(holder.previewView)
        }

        holder.fileNameView.text = (dataList[position].data as FileEntity).name
        // Shows "Unknown" when the date cannot be read.
        ProviderFactory
            .createCacheStore(holder.dateView.context).load2(media).error("Unknown")
            .into(holder.dateView)
    }
}
