/*
 * Shows the files chosen so far as rows with a thumbnail or icon, name, size and a delete control.
 * onBindItem picks how the thumbnail is filled from the numeric fileType: a frame load with a
 * duration label for 12, an image load for 11, a MIME icon for 13 and 10, a stored or package icon
 * for 7, and a generic icon for anything else. The delete control carries its row position as a
 * view tag. The tag is written in onBindItem and read by the click listener that createItemBinding
 * installs once per holder, which passes that position and the whole list to onDeleteCallback.
 * setData replaces the list and redraws every row.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.BitmapCodec2
import galbetor.CenterCropTransform
import galbetor.ConnectivityUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DisplayUtil
import galbetor.Invoker
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.databinding.ItemFilesSelectedBinding
import com.calculator.velrevel.transfer.data.ChooseFile

internal class FilesSelectedAdapter(
    private val onDeleteCallback: Invoker,
) : BaseAdapter<ChooseFile, ItemFilesSelectedBinding>() {
    override fun onBindItem(holder: ViewHolder, position: Int) {
        val binding = holder.binding as ItemFilesSelectedBinding
        val item = items[position]
        // Type 12 loads the frame at time 0 of filePath, center-cropped with 4dp rounded corners
        // and with animation turned off. The same placeholder covers both loading and a failed
        // load.
        if (item.fileType == 12) {
            val cropTransform = CenterCropTransform()
            val radii = DisplayUtil.dpToPxInt(4)
            Glide.with(binding.ivThumbnail.context).load(item.filePath)
                .frame(0L).transform(cropTransform, RoundedCorners(radii))
                .dontAnimate().error(
                    R.mipmap.ic_download_video_placeholder
                ).placeholder(
                    R.mipmap.ic_download_video_placeholder
                ).into(binding.ivThumbnail)
            // Only this branch shows the duration label and every other branch hides it. Holders
            // are recycled, so a row reused from a type-12 item would otherwise keep a stale
            // duration.
            binding.tvVideoDuration.setVisibility(View.VISIBLE)
            // Shows "--:--" when no duration text can be read for filePath.
            ProviderFactory.createMemoryStore(binding.tvVideoDuration.context)
                .load2(item.filePath).error("--:--").into(binding.tvVideoDuration)
        } else if (item.fileType == 11) {
            // Type 11 uses the same crop and corners but sets no error drawable, so a failed load
            // leaves the placeholder in place.
            val cropTransform = CenterCropTransform()
            val radii = DisplayUtil.dpToPxInt(4)
            Glide.with(binding.ivThumbnail.context).load(item.filePath)
                .transform(cropTransform, RoundedCorners(radii))
                .dontAnimate().placeholder(
                    android.R.drawable.gallery_thumb
                ).into(binding.ivThumbnail)
            binding.tvVideoDuration.setVisibility(View.GONE)
        } else if (item.fileType == 13 || item.fileType == 10) {
            // Types 13 and 10 take a static icon chosen from the item's mimeType, with no image
            // loading.
            binding.ivThumbnail.setImageDrawable(
                MimeIconMapper.getDrawableForMime(
                    binding.ivThumbnail.context, item.mimeType, false
                )
            )
            binding.tvVideoDuration.setVisibility(View.GONE)
        } else if (item.fileType == 7) {
            // For type 7 without a stored thumbnail, the icon is read from the package file at
            // filePath, and the MIME icon is used when that returns null. A non-empty
            // fileThumbnail is treated as a Base64-encoded bitmap.
            if (item.fileThumbnail.isNullOrEmpty()) {
                val icon = ConnectivityUtil.getApkIcon(
                    binding.ivThumbnail.context, item.filePath
                )
                if (icon != null) binding.ivThumbnail.setImageDrawable(icon) else {
                    binding.ivThumbnail.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(
                            binding.ivThumbnail.context, item.mimeType, false
                        )
                    )
                }
            } else {
                val bitmap = BitmapCodec2.decodeBitmapFromBase64(item.fileThumbnail)
                binding.ivThumbnail.setImageBitmap(bitmap)
            }
            binding.tvVideoDuration.setVisibility(View.GONE)
        } else {
            // Any other type gets the icon for a null MIME type.
            binding.ivThumbnail.setImageDrawable(
                MimeIconMapper.getDrawableForMime(
                    binding.ivThumbnail.context,
                    null, false
                )
            )
            binding.tvVideoDuration.setVisibility(View.GONE)
        }
        binding.tvFileName.text = item.fileName
        // formatFileSize gives a localized, human-readable size, which is then uppercased, so "1.5
        // kB" shows as "1.5 KB".
        binding.tvFileSize.text = Formatter.formatFileSize(
            binding.tvFileSize.context, item.fileSize
        ).uppercase()
        // The tag is rewritten on every bind, so it always holds the row this holder currently
        // shows.
        binding.imageView.setTag(position)
        // Only the last row hides its divider.
        if (position == items.size - 1) {
            binding.lineDivider.setVisibility(View.GONE)
        } else {
            binding.lineDivider.setVisibility(View.VISIBLE)
        }
    }

    override fun createItemBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ItemFilesSelectedBinding {
        val binding: ItemFilesSelectedBinding =
            ItemFilesSelectedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // The tag is checked to be an Int within the current list bounds before the callback runs.
        // A tag that was never set, or one pointing past a list that has since shrunk, is ignored.
        binding.imageView.setOnClickListener { view: View ->
            val tag = view.tag
            if (tag is Int) {
                if (tag >= 0 && tag < items.size) {
                    onDeleteCallback.invoke(tag, items)
                }
            }
        }
        return binding
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping data.
     * notifyDataSetChanged then rebinds every row, which also moves the hidden divider to the new
     * last row.
     */
    fun setData(data: MutableList<ChooseFile>) {
        items.clear()
        items.addAll(data)
        this.notifyDataSetChanged()
    }

}
