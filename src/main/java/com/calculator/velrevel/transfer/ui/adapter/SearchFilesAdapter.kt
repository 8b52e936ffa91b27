/*
 * Shows a list of files the user can check, keeping a per-row selection state in a list parallel
 * to the base adapter's items. setData and setDataAndSelection build the new selection states on
 * the IO dispatcher, then replace both lists together on the main thread, so the two stay the same
 * length and index-aligned. A checkbox click finds its row through the view tag set during
 * binding, flips that row's flag and passes the whole selection list to the constructor callback.
 * The coroutine scope is cancelled when the adapter leaves a RecyclerView and recreated when it is
 * attached again.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.BitmapCodec2
import galbetor.CenterCropTransform
import galbetor.ConnectivityUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.Coroutines
import galbetor.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import galbetor.DisplayUtil
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import galbetor.SelectionItem

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemFilesSelectedBinding
import com.calculator.velrevel.transfer.data.ChooseFile

import java.util.ArrayList

/**
 * 搜索本地文件的adapter
 */
class SearchFilesAdapter(
    private val onSelectCallback: (data: Any, itemSet: MutableList<SelectionItem>) -> Unit,
) :
    BaseAdapter<ChooseFile, ItemFilesSelectedBinding>() {

    /**
     * One entry per row in items, at the same index; onBindItem and onItemClick rely on this
     * alignment.
     */
    private val selectionItems: MutableList<SelectionItem> = ArrayList()

    /**
     * A var so onAttachedToRecyclerView can swap in a fresh scope after onDetachedFromRecyclerView
     * has cancelled the old one.
     */
    private var scope = CoroutineScopes.createMainScope()


    @SuppressLint("NotifyDataSetChanged")
    fun setDataAndSelection(data: List<ChooseFile>, chooseSendFiles: List<ChooseFile>) {
        // Copied on the calling thread before launching, so the background mapping reads a fixed
        // snapshot while the main thread may still change selectionItems.
        val previousItems: List<SelectionItem> = ArrayList(selectionItems)
        Coroutines.launch(scope, Dispatchers.IO) {
            val newSelectionItems = data.map { chooseFile ->
                SelectionItem(chooseFile, false, false).also {
                    // An earlier row is found through SelectionItem equality via contains and
                    // indexOf, and its expanded and checked flags are carried over; rows with no
                    // match stay unchecked and collapsed.
                    if (previousItems.contains(it)) {
                        val index = previousItems.indexOf(it)
                        if (index >= 0 && index < previousItems.size) {
                            it.isExpanded = previousItems[index].isExpanded
                            it.isChecked = previousItems[index].isChecked
                        }
                    }
                    // Any file in chooseSendFiles with the same path and tab forces the row to
                    // checked; this loop only sets true, so a carried-over check is never cleared
                    // here.
                    chooseSendFiles.forEach { file ->
                        if (file.filePath == chooseFile.filePath &&
                            file.belongTab == chooseFile.belongTab
                        ) {
                            it.isChecked = true
                        }
                    }
                }
            }
            // Both lists are cleared and refilled in one main-thread block so a bind never sees
            // items and selectionItems with different sizes.
            Coroutines.withContext(Dispatchers.Main) {
                items.clear()
                selectionItems.clear()
                notifyDataSetChanged()
                items.addAll(data)
                selectionItems.addAll(newSelectionItems)
                notifyDataSetChanged()
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ChooseFile>) {
        val previousItems: List<SelectionItem> = ArrayList(selectionItems)
        // Same rebuild as setDataAndSelection but without the chooseSendFiles pass, so only
        // carried-over flags survive.
        Coroutines.launch(scope, Dispatchers.IO) {
            val newSelectionItems = data.map { chooseFile ->
                SelectionItem(chooseFile, false, false).also {
                    if (previousItems.contains(it)) {
                        val index = previousItems.indexOf(it)
                        if (index >= 0 && index < previousItems.size){
                            it.isExpanded = previousItems[index].isExpanded
                            it.isChecked = previousItems[index].isChecked
                        }
                    }
                }
            }
            Coroutines.withContext(Dispatchers.Main) {
                items.clear()
                items.addAll(data)
                selectionItems.clear()
                selectionItems.addAll(newSelectionItems)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Every row whose path and tab both equal the given file's is set to isSelect and redrawn;
     * several rows can match, and none match leaves the list unchanged.
     */
    fun updateSelection(file: ChooseFile?, isSelect: Boolean) {
        selectionItems.forEachIndexed { index, selectionItem ->
            if (file?.filePath == (selectionItem.data as ChooseFile).filePath
                && file.belongTab == (selectionItem.data as ChooseFile).belongTab) {
                selectionItem.isChecked = isSelect
                notifyItemChanged(index)
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only replaces the scope when it is no longer active, so a scope that is still running is
        // kept.
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createMainScope()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending rebuilds; a setData coroutine cancelled here never reaches its
        // main-thread block, so the lists keep their old contents.
        CoroutineScopes.cancelScope(scope)
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): ItemFilesSelectedBinding {
        val binding = ItemFilesSelectedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // One listener per inflated row; it works out the row from the tag that onBindItem sets,
        // because the binding is reused for other positions.
        binding.cbSelected.setOnClickListener(::onItemClick)
        return binding
    }

    override fun onBindItem(holder: ViewHolder, position: Int) {
        val binding = holder.binding as ItemFilesSelectedBinding
        val selectionItem = selectionItems[position]
        val file = selectionItem.data as ChooseFile
        // Visibility, tag and check state are reset on every bind since recycled views keep values
        // from their previous row.
        binding.imageView.isInvisible = true
        binding.cbSelected.isVisible = true
        binding.cbSelected.tag = position
        binding.cbSelected.isChecked = selectionItem.isChecked

        // 缩略图
        if (file.fileType == 12) {
            // Type 12 loads the first frame from the path, centre-cropped with 4 dp rounded
            // corners, falling back to the video placeholder on error or while loading.
            Glide.with(binding.ivThumbnail.context)
                .load(file.filePath)
                .frame(0)
                .transform(CenterCropTransform(), RoundedCorners(DisplayUtil.dpToPxInt(4)))
                .dontAnimate()
                .error(R.mipmap.ic_download_video_placeholder)
                .placeholder(R.mipmap.ic_download_video_placeholder)
                .into(binding.ivThumbnail)

            // 显示视频时长
            binding.tvVideoDuration.isVisible = true
            // The duration text is loaded from the file path into the TextView, showing "--:--" if
            // loading fails.
            val veloce = ProviderFactory.createMemoryStore(binding.tvVideoDuration.context)
            val imageLoader = veloce.load2(file.filePath)
                .error("--:--")
            imageLoader.into(binding.tvVideoDuration)

        } else if (file.fileType == 11) {
            Glide.with(binding.ivThumbnail.context)
                .load(file.filePath)
                .transform(CenterCropTransform(), RoundedCorners(DisplayUtil.dpToPxInt(4)))
                .dontAnimate()
                .placeholder(android.R.drawable.gallery_thumb)
                .into(binding.ivThumbnail)
            // Each branch sets the duration label's visibility so a recycled row from a type 12
            // file does not keep showing it.
            binding.tvVideoDuration.isVisible = false
        } else if (file.fileType == 13 ||
            file.fileType == 10
        ) {
            binding.ivThumbnail.setImageDrawable(
                MimeIconMapper.getDrawableForMime(binding.ivThumbnail.context, file.mimeType, false)
            )
            binding.tvVideoDuration.isVisible = false
        } else if (file.fileType == 7) {
            if (!file.fileThumbnail.isNullOrEmpty()) {
                // A non-empty fileThumbnail is decoded from Base64; otherwise the icon from
                // getApkIcon is tried, then the MIME-type icon.
                val icon = BitmapCodec2.decodeBitmapFromBase64(file.fileThumbnail)
                binding.ivThumbnail.setImageBitmap(icon)
            } else {
                val icon = ConnectivityUtil.getApkIcon(binding.ivThumbnail.context, file.filePath)
                if (icon != null) {
                    binding.ivThumbnail.setImageDrawable(icon)
                } else {
                    binding.ivThumbnail.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(binding.ivThumbnail.context, file.mimeType, false)
                    )
                }
            }
            binding.tvVideoDuration.isVisible = false
        } else {
            // Unmatched types get the icon for a null MIME type.
            binding.ivThumbnail.setImageDrawable(
                MimeIconMapper.getDrawableForMime(binding.ivThumbnail.context, null, false)
            )
            binding.tvVideoDuration.isVisible = false
        }
        binding.tvFileName.text = file.fileName
        binding.tvFileSize.text =
            Formatter.formatFileSize(binding.tvFileSize.context, file.fileSize)
                .uppercase()
        // The divider is hidden only on the last row; for 5 items, position 4 has none and
        // positions 0 to 3 show it.
        if (position == items.size - 1) {
            binding.lineDivider.isVisible = false
        } else {
            binding.lineDivider.isVisible = true
        }
    }

    /**
     * Ignores clicks whose tag is not an Int or is outside items; since the lists share a size,
     * the same bound holds for selectionItems.
     */
    private fun onItemClick(v: View) {
        (v.tag as? Int)?.let { position ->
            if (position < 0 || position >= items.size) {
                return
            }
            selectionItems[position].run {
                this.isChecked = !isChecked
                notifyItemChanged(position)
            }
            // Passes the tag, the position as an Int, together with the adapter's own mutable
            // selection list rather than a copy.
            onSelectCallback.invoke(v.tag,selectionItems)
        }
    }

}
