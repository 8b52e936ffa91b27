/*
 * Binds picker rows to one of four view-binding layouts, picked by the adapter-wide layoutRes and
 * not per row: 0 gives typed file rows, 10 and 13 audio rows, 11 and 12 media detail rows, and any
 * other value folder rows. createItemBinding inflates that layout, and onBindItem then branches on
 * the binding's runtime type, casting each item to Toggleable and its data to Media, FileModel or
 * PhotoDirectory to match. The selectable flag decides whether check marks show isChecked or are
 * hidden. Row clicks go through BasePickerAdapter to itemClick, while extraClick is wired only on
 * detail rows.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import galbetor.DataItem
import galbetor.DateFormatter
import galbetor.ImageUtils
import galbetor.FileModel
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import galbetor.Toggleable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrItemAudioBinding
import com.calculator.velrevel.databinding.FilemgrItemDetailsBinding
import com.calculator.velrevel.databinding.FilemgrItemFolderIconBinding
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory

/**
 * The base adapter hands the click lambda untyped values, so this wrapper casts them back to
 * DataItem<T> and Int before calling itemClick; a mismatched item type fails here at click time.
 */
open class OutSelectFilesAdapter<T>(
    architecture: Int,
    mGlide: RequestManager,
    itemClick: Function2<DataItem<T>, Int, Unit>,
    private val extraClick: Function3<AppCompatImageView, DataItem<T>, Int, Unit>? = null,
    private val selectable: Boolean = true
) : BasePickerAdapter<T, ViewBinding>(architecture, mGlide, { item, position ->
    // The adapter hands over the clicked row's item.
    @Suppress("UNCHECKED_CAST")
    itemClick(item as DataItem<T>, position as Int)
}) {

    // Filled only by detail rows bound while layoutRes is not 12, keyed by adapter position. An
    // entry is overwritten when its position is bound again, and nothing in this class removes
    // entries, so a stored view may since have been recycled for another row.
    val imageViews = mutableMapOf<Int, AppCompatImageView?>()

    override fun onBindItem(holder: BaseSelectAdapter.ViewHolder<ViewBinding>, position: Int) {
        // Every branch assumes the list holds Toggleable items; any other type throws
        // ClassCastException before a branch runs.
        val item = items[position] as Toggleable
        val binding = holder.binding
        val context = holder.itemView.context

        when (binding) {
            is FilemgrItemDetailsBinding -> {
                val media = item.data as Media
                binding.tvSdCard.setVisibility(if (media.wallpaper) View.VISIBLE else View.GONE)
                // The listener reads items[position] when clicked, not when bound, so it reports
                // whatever item then sits at the bind-time position, and it passes the row's view
                // type as the third argument.
                extraClick?.let { g ->
                    binding.filemgrPreviewImage.setOnClickListener {
                        g.invoke(binding.filemgrItemDetailImage, items[position], getItemViewType(position))
                    }
                }
                // frame(0L) asks Glide for the frame at time zero when the path is a video, and
                // the 300 ms cross-fade runs after the placeholder colour.
                mGlide.load(media.path).apply(requestOptions).frame(0L)
                    .transition(DrawableTransitionOptions.withCrossFade(300)).placeholder(R.color.album_placeholder)
                    .into(binding.filemgrItemDetailImage)
                // Each branch sets both outcomes because holders are reused, so values from an
                // earlier row must not carry over.
                if (selectable) {
                    binding.filemgrSelectedMark.setChecked(item.isChecked)
                } else {
                    binding.filemgrSelectedMark.setVisibility(View.GONE)
                }
                // Only layout type 12 shows the duration; the others remember the thumbnail view by position
                when (this.layoutRes) {
                    12 -> {
                        // A zero dateTaken is treated as having no stored value; the fallback
                        // loader then fills the view from the file path and shows "--:--" if that
                        // load fails.
                        if (media.dateTaken != 0L) {
                            binding.filemgrItemVideoDuration.setText(
                                ImageUtils.formatDuration(
                                    media.dateTaken
                                )
                            )
                        } else {
                            ProviderFactory.createFileStore(binding.filemgrItemVideoDuration.context)
                                .error("--:--").load2(media.path).into(binding.filemgrItemVideoDuration)
                        }
                        binding.filemgrItemVideoDuration.setVisibility(View.VISIBLE)
                    }

                    else -> {
                        binding.filemgrItemVideoDuration.setVisibility(View.GONE)
                        imageViews[position] = binding.filemgrItemDetailImage
                    }
                }
            }

            is FilemgrItemAudioBinding -> {
                val media = item.data as Media
                binding.tvSdCard.setVisibility(if (media.wallpaper) View.VISIBLE else View.GONE)
                // Layout 13 always shows the fixed audio drawable, while layout 10 takes its icon
                // from the item's mimetype.
                if (this.layoutRes == 13){
                    binding.filemgrAudioIcon.setImageResource(R.drawable.filemgr_ic_bg_audio)
                }else{
                    binding.filemgrAudioIcon.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(
                            context,
                            media.mimetype, false
                        )
                    )
                }

                if (selectable) {
                    binding.filemgrCheckedIcon.setChecked(item.isChecked)
                } else {
                    binding.filemgrCheckedIcon.setVisibility(View.GONE)
                }
                binding.filemgrAudioTitle.setText(media.name)
            }

            is FilemgrItemTypedBinding -> {
                val model = item.data as FileModel
                // isExpanded decides the row form: when true, the check mark shows and the child
                // count and indicator hide; when false, the row shows the subFiles count and
                // indicator instead.
                binding.selectedMark.setVisibility(if (item.isExpanded) View.VISIBLE else View.GONE)
                binding.fileThumbnail.setImageDrawable(
                    MimeIconMapper.getDrawableForMime(context, model.mimeType, true)
                )
                binding.title.setText(model.name)
                binding.lastUpdate.setText(DateFormatter.getRelativeTime(model.lastUpdate))
                if (item.isExpanded) {
                    binding.subCount.setVisibility(View.GONE)
                    binding.indicator.setVisibility(View.GONE)
                    if (selectable) {
                        binding.selectedMark.setChecked(item.isChecked)
                    } else {
                        binding.selectedMark.setVisibility(View.GONE)
                    }
                } else {
                    binding.subCount.setVisibility(View.VISIBLE)
                    binding.subCount.setText(context.getString(R.string.filemgr_num_item, model.subFiles))
                    binding.indicator.setVisibility(View.VISIBLE)
                }
            }

            is FilemgrItemFolderIconBinding -> {
                val directory = item.data as PhotoDirectory
                // A null coverUri falls back to the folder drawable resource, so the thumbnail is
                // never left empty by a missing cover.
                mGlide.load(
                    directory.coverUri ?: R.drawable.filemgr_ic_folder
                ).apply(requestOptions).into(binding.filemgrItemFolderThumbnail)
                binding.filemgrItemFolderCount.setText(
                    holder.itemView.context.resources.getString(
                        R.string.filemgr_items_num,
                        directory.mediaCount
                    )
                )
                binding.filemgrItemFolderTitle.setText(directory.displayName)
            }
        }
    }

    override fun createItemBinding(parent: ViewGroup, position: Int): ViewBinding {
        // The layout depends only on layoutRes, so every row in one adapter gets the same binding
        // type, and the position argument is unused.
        return when (this.layoutRes) {
            0 -> FilemgrItemTypedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            10, 13 -> FilemgrItemAudioBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            11, 12 -> FilemgrItemDetailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> FilemgrItemFolderIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }
}
