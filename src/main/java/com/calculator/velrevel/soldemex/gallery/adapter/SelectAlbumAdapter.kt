/*
 * Lists albums for a picker: row 0 is always drawn as a create-new-album entry, and later rows
 * show an album's cover, name and item count. A tap passes the row position and the whole current
 * list to onItemClick, so position 0 reaches the callback just like an album row.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.R.dimen
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemSelectAlbumBottomSheetBinding
import com.calculator.velrevel.filemgr.data.FileAlbum

class SelectAlbumAdapter(
    private val ctx: Context,
    private var mediaType: Int,
    private var data: List<FileAlbum> = ArrayList(),
    private var onItemClick: (Int, List<FileAlbum>) -> Unit
) : RecyclerView.Adapter<SelectAlbumAdapter.VHolder<ViewBinding>>() {
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)
    /**
     * Applied only to row 0's icon; album rows reset padding to zero because holders are recycled
     * between the two kinds.
     */
    private val padding: Int = ctx.resources.getDimensionPixelSize(dimen.lib_percent_10dp)

    /**
     * Stores the given list reference; no notify call is made here.
     */
    fun setAlbums(albums: List<FileAlbum>) {
        data = albums
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder<ViewBinding> {
        val binding = ItemSelectAlbumBottomSheetBinding.inflate(
            inflater,
            parent, false
        )
        val vh = VHolder<ViewBinding>(binding)
        vh.itemView.setOnClickListener {
            val position = vh.adapterPosition
            // Position is checked against data at click time, which skips NO_POSITION and taps
            // that arrive after the list shrank.
            if (position in data.indices) {
                onItemClick.invoke(position, data)
            }
        }
        return vh
    }

    override fun onBindViewHolder(holder: VHolder<ViewBinding>, position: Int) {
        val viewBinding = holder.binding as ItemSelectAlbumBottomSheetBinding

        // Row 0 ignores data[0]'s contents and returns early, so the album fields set below never
        // apply to it.
        if (position == 0) {
            viewBinding.ivThumbnail.setPadding(padding, padding, padding, padding)
            viewBinding.ivThumbnail.setImageResource(R.drawable.filemgr_add)
            viewBinding.tvAlbumName.text = ctx.resources.getString(R.string.create_new_album)
            viewBinding.tvItemCount.visibility = View.GONE
            return
        }

        viewBinding.ivThumbnail.setPadding(0, 0, 0, 0)

        val data = data[position]

        // mediaType 11 picks the image placeholder; any other value picks the video one.
        val placeholderRes = if (mediaType == 11) {
            R.drawable.ic_album_image_default
        } else {
            R.drawable.ic_album_video_default
        }
        Glide.with(ctx)
            .load(data.coverFile)
            .frame(0L)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(placeholderRes)
            .into(viewBinding.ivThumbnail)

        viewBinding.tvAlbumName.text = data.name
        viewBinding.tvItemCount.visibility = View.VISIBLE
        // A fileCount above 1 uses filemgr_num_item, so 5 gives that string with 5; counts of 1, 0
        // or below use filemgr_num_item_one.
        viewBinding.tvItemCount.text =
            if (data.fileCount > 1) ctx.resources.getString(
                R.string.filemgr_num_item,
                data.fileCount
            ) else ctx.resources.getString(
                R.string.filemgr_num_item_one,
                data.fileCount
            )
    }

    override fun getItemCount(): Int = data.size

    class VHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
