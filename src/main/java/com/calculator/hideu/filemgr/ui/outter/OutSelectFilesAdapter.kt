/*
 * Renders picker rows of one kind per adapter instance, chosen by layoutResId and not by viewType.
 * 0 gives FileModel rows, 10 and 13 give Media audio-style rows, 11 and 12 give Media thumbnail
 * rows, and 2 gives PhotoDirectory folder rows. createBinding and bindItem have to agree on this
 * mapping, because bindItem casts the binding and the data without checking. When selectable2 is
 * false, checkboxes are hidden. Image views of layout-11 rows are kept in imageViewsByPosition,
 * and the preview click goes to onItemImageClick through FileItemClickListener.
 */
package com.calculator.hideu.filemgr.ui.outter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.R
import app.browser.utils.DateUtils
import com.calculator.velrevel.databinding.FilemgrItemAudioBinding
import com.calculator.velrevel.databinding.FilemgrItemDetailsBinding
import com.calculator.velrevel.databinding.FilemgrItemFolderIconBinding
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding
import com.calculator.hideu.filemgr.base.BaseSelectAdapter
import galbetor.FileModel
import galbetor.Selectable
import galbetor.IconUtils
import app.filemgr.hideselected.FileItemClickListener
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory
import galbetor.MediaUtils
import j.d.a.h

/**
 * Adapter rendering media/documents inside the out-of-app picker list.
 */
open class OutSelectFilesAdapter<T>(
    layoutResId: Int,
    glide: h,
    itemClick: (Selectable<T>, Int) -> Unit,
    val onItemImageClick: ((ImageView, Selectable<out T>, Int) -> Unit)? = null,
    val selectable2: Boolean = true,
) : BasePickerAdapter<T, ViewBinding>(layoutResId, glide, itemClick) {
    /**
     * Filled only for layout 11, keyed by adapter position; rebinding overwrites an entry, and a
     * recycled view can end up stored under more than one position.
     */
    val imageViewsByPosition: MutableMap<Int, ImageView> = mutableMapOf()


    override fun bindItem(
        holder: BaseSelectAdapter.ViewHolder<ViewBinding>,
        position: Int,
    ) {
        val selectable = items[position]
        val viewBinding = holder.binding
        val context = holder.itemView.context
        // Branches on the adapter-wide layoutResId, so every row has the same kind.
        when (layoutResId) {
            0 -> {
                viewBinding as FilemgrItemTypedBinding
                // The checkbox is shown only for rows where isAllSelected() is true; selectable2
                // can hide it again below.
                viewBinding.itemCheck.isVisible = selectable.isAllSelected()
                val data = selectable.data as FileModel
                viewBinding.itemIcon.setImageDrawable(
                    IconUtils.loadMimeIcon(context, data.mimeType, true),
                )
                viewBinding.itemName.text = data.fileName
                viewBinding.itemDate.text = DateUtils.formatRelativeDate(
                    context,
                    data.lastUpdate,
                    "MMM dd",
                )
                if (selectable.isAllSelected()) {
                    viewBinding.itemSubFiles.isVisible = false
                    viewBinding.itemArrow.isVisible = false
                    if (selectable2) {
                        viewBinding.itemCheck.isChecked = selectable.isChecked()
                    } else {
                        viewBinding.itemCheck.isVisible = false
                    }
                } else {
                    viewBinding.itemSubFiles.isVisible = true
                    viewBinding.itemSubFiles.text = context.getString(R.string.n_items, data.subFiles)
                    viewBinding.itemArrow.isVisible = true
                }
            }

            10, 13 -> {
                viewBinding as FilemgrItemAudioBinding
                viewBinding.itemMore.isVisible = false
                viewBinding.itemCheck.isVisible = true
                val data = selectable.data as Media
                // Layout 13 shows a fixed drawable, and layout 10 shows a mime-type icon from
                // IconUtils.
                if (layoutResId == 13) {
                    viewBinding.itemIcon.setImageResource(R.drawable.bg_rounded_corners_white)
                } else {
                    viewBinding.itemIcon.setImageDrawable(
                        IconUtils.loadMimeIcon(context, data.mimeType, false),
                    )
                }

                if (selectable2) {
                    viewBinding.itemCheck.isChecked = selectable.isChecked()
                } else {
                    viewBinding.itemCheck.isVisible = false
                }
                viewBinding.itemTitle.text = data.title
            }

            11, 12 -> {
                viewBinding as FilemgrItemDetailsBinding
                viewBinding.filemgrItemDetailCheck.isVisible = true
                // The preview becomes clickable only when a callback was supplied.
                if (onItemImageClick != null) {
                    viewBinding.filemgrItemDetailPreview.setOnClickListener(
                        FileItemClickListener(
                            onItemImageClick,
                            viewBinding,
                            selectable,
                            this,
                            position,
                        ),
                    )
                }

                val data = selectable.data as Media
                glide.o(data.mediaUri)
                    .N(requestOptions2)
                    .p(0L)
                    .f0(j.d.a.l.s.e.c.c(300))
                    .y(R.color.md_grey_200)
                    .T(viewBinding.filemgrItemDetailImage)

                if (selectable2) {
                    viewBinding.filemgrItemDetailCheck.isChecked = selectable.isChecked()
                } else {
                    viewBinding.filemgrItemDetailCheck.isVisible = false
                }

                // Layout 12 always shows a duration. It uses durationMs when present, or otherwise
                // reads the length from the file behind mediaUri. toFile throws for a URI that is
                // not a file URI, and that case or any read failure shows "00:00".
                if (layoutResId == 12) {
                    val value = data.durationMs
                    if (value != null) {
                        "bind: $value"
                        viewBinding.filemgrItemDetailDuration.isVisible = true
                        viewBinding.filemgrItemDetailDuration.text = MediaUtils.formatDuration(value)
                    } else {
                        viewBinding.filemgrItemDetailDuration.isVisible = true
                        try {
                            viewBinding.filemgrItemDetailDuration.text =
                                MediaUtils.getVideoDurationText(data.mediaUri.toFile())
                        } catch (e: Exception) {
                            viewBinding.filemgrItemDetailDuration.text = "00:00"
                        }
                    }
                } else {
                    // Layout 11 hides the duration and records its image view for this position.
                    viewBinding.filemgrItemDetailDuration.isVisible = false
                    imageViewsByPosition[position] = viewBinding.filemgrItemDetailImage
                }
            }

            2 -> {
                viewBinding as FilemgrItemFolderIconBinding
                val data = selectable.data as PhotoDirectory
                // Falls back to R.drawable.bucket_thumbnail when the directory has no cover URI.
                glide.r(data.getCoverUri() ?: R.drawable.bucket_thumbnail)
                    .N(requestOptions2)
                    .e0(dimmedAlpha)
                    .T(viewBinding.folderCover)
                viewBinding.folderCount.text = holder.itemView.context.resources.getString(
                    R.string.folders,
                    data.mediaCount,
                )
                // The name label shows data.coverPath.
                viewBinding.folderName.text = data.coverPath
            }

            else -> Unit
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // Any code not listed here, including 2, inflates the folder binding; bindItem only fills
        // it for 2.
        return when(layoutResId) {
            10,
            13 -> {
                FilemgrItemAudioBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            }
            11,
            12 -> {
                FilemgrItemDetailsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            }
            0 -> {
                FilemgrItemTypedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                FilemgrItemFolderIconBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            }
        }
    }
}
