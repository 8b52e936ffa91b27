/*
 * Shows transfer-history entries in a RecyclerView, each wrapped in a Selectable that carries the
 * selectable and checked flags. Entries with fileType 11 use the grid layout (view type 0), and
 * all others use the linear layout (view type 1). Within either layout, dataType 0 shows only name
 * and size, while other dataTypes show the full preview row with a checkbox. Listeners attached in
 * onCreateViewHolder receive this adapter, and onItemClick and onItemLongClick change the flags on
 * the shared selectableData list, redraw rows and report through the nullable callbacks. Disk
 * reads for APK descriptions, audio/video covers and durations run on a MainScope that is
 * cancelled on detach and recreated on reattach.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryGridBinding
import com.calculator.velrevel.databinding.TransferItemHistoryLinearBinding
import com.calculator.velrevel.transfer.data.QuickTransferFileBean

import com.app.common.file.apk.info.FilePathHelper
import com.app.common.transfer.ui.adapter.LinearIconClickListener
import com.app.common.transfer.ui.adapter.GridItemClickListener
import com.app.common.transfer.ui.adapter.LinearItemClickListener
import com.app.common.transfer.ui.adapter.LinearItemLongClickListener
import com.app.common.transfer.ui.adapter.GridItemLongClickListener
import galbetor.AppUtils2
import core.app.common.widget.select.Selectable
import galbetor.MimeIconMapper
import galbetor.DensityUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * selectableData is mutated in place by the click handlers and passed as the same instance to
 * onEnterSelectMode. isBottomRounded only affects the background of the last linear row. Every
 * callback is nullable and is skipped when absent.
 */
class HistoryInnerAdapter(
    var selectableData: MutableList<Selectable<QuickTransferFileBean>>,
    val isBottomRounded: Boolean,
    val onEnterSelectMode: ((Int, MutableList<Selectable<QuickTransferFileBean>>) -> Unit)?,
    val onAllSelected: ((Boolean) -> Unit)?,
    val onItemChecked: ((Boolean, QuickTransferFileBean) -> Unit)?,
    val onSelectModeEntered: ((Boolean) -> Unit)?,
    val onConnectedTimeChanged: ((Long) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the IO jobs started during binding. A cancelled scope starts no new coroutines, so
     * onAttachedToRecyclerView replaces it after onDetachedFromRecyclerView has cancelled it.
     */
    var scope: CoroutineScope = MainScope()

    /**
     * Generic over the binding so both layouts share one holder class. onBindViewHolder casts the
     * binding back to the type that the view type implies.
     */
    inner class InnerViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Mutates the existing layout params and reassigns them so the view requests a new layout. The
     * view must already have layout params. Used to give previews 48x36 dp or 48x48 dp.
     */
    fun setViewSize(view: View, width: Int, height: Int) {
        view.layoutParams = view.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    /**
     * Positions outside 0..lastIndex, including negative ones, are ignored. In select mode a click
     * flips selected and redraws only that row. For example, an unchecked entry at position 3
     * becomes checked and row 3 rebinds. Outside select mode only an icon click (isIconClick true)
     * does anything, by asking the owner to enter select mode.
     */
    fun onItemClick(position: Int, isIconClick: Boolean) {
        if (position < 0 || position > selectableData.lastIndex) return
        val item = selectableData[position]
        if (item.selectMode) {
            item.selected = !item.selected
            notifyItemChanged(position)
            // Only dataType 1 entries are reported as checked or unchecked. connectedTime is
            // reported for every toggle.
            if (item.data.dataType == 1) {
                onItemChecked?.invoke(item.selected, item.data)
            }
            onConnectedTimeChanged?.invoke(item.data.connectedTime)
        } else if (isIconClick) {
            onEnterSelectMode?.invoke(position, selectableData)
        }
    }

    /**
     * Does nothing when already in select mode, so repeated long presses don't re-run the setup.
     */
    fun onItemLongClick(position: Int) {
        if (position < 0 || position > selectableData.lastIndex) return
        val item = selectableData[position]
        if (item.selectMode) return

        // Fires before any flag changes, so the callback still sees the entries as not selectable.
        onSelectModeEntered?.invoke(true)
        // Every entry becomes selectable, but only the pressed entry is checked.
        selectableData.forEach { data ->
            data.selectMode = true
        }
        item.selected = true
        if (item.data.dataType == 1) {
            onItemChecked?.invoke(true, item.data)
        }
        // A full redraw is needed because every row's checkbox visibility and background depend on
        // selectMode.
        notifyDataSetChanged()
        // Always invoked with true here, regardless of how many entries are checked.
        onAllSelected?.invoke(true)
        onConnectedTimeChanged?.invoke(item.data.connectedTime)
    }

    override fun getItemCount(): Int = selectableData.size

    /**
     * Must stay in step with onCreateViewHolder: 0 inflates the grid binding and anything else the
     * linear one. A mismatch makes the casts in onBindViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = selectableData[position].data
        return if (item.fileType == 11) 0 else 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only replaces the scope when the old one was cancelled, so running jobs survive a plain
        // reattach.
        if (!scope.isActive) {
            scope = MainScope()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val innerHolder = holder as InnerViewHolder<*>
        val dataItem = selectableData[position]
        val item = selectableData[position].data
        // The resolved file is only used to read an APK description for fileType 12. The other
        // branches work from the path string.
        val file = AppUtils2.toFile(item.transferFilePath)
        val path = item.transferFilePath
        innerHolder.binding.root.tag = item

        var fileSizeText = Formatter.formatFileSize(
            innerHolder.binding.root.context, item.fileSize
        )
        // Upper-casing turns a result such as "1.5 kB" into "1.5 KB".
        fileSizeText = fileSizeText.uppercase(Locale.getDefault())
        // The MIME icon is the placeholder and fallback image for every preview branch below.
        val mimeBitmap = MimeIconMapper.getDrawableForMime(
            innerHolder.binding.root.context, item.mimeType, false
        )
        if (item.fileType == 11) {
            // Safe only because getItemViewType maps fileType 11 to view type 0, which inflates
            // this binding.
            val viewBinding = innerHolder.binding as TransferItemHistoryGridBinding
            // dataType 0 shows just the name and size and hides the preview tile.
            if (item.dataType == 0) {
                viewBinding.apply {
                    fileNameGra.visibility = View.VISIBLE
                    fileSizeGra.visibility = View.VISIBLE
                    checkboxLinear.visibility = View.GONE
                    fileNameGra.text = item.fileName
                    fileSizeGra.text = fileSizeText
                }
            } else {
                viewBinding.apply {
                    fileNameGra.visibility = View.GONE
                    fileSizeGra.visibility = View.GONE
                    checkboxLinear.run {
                        // Glide first shows a thumbnail at 10% of full size, with the MIME icon as
                        // placeholder until the image loads.
                        Glide.with(this).load(path)
                            .thumbnail(0.1f)
                            .placeholder(mimeBitmap).into(this)
                    }
                    // INVISIBLE rather than GONE keeps the checkbox's space, so the tile doesn't
                    // shift when entering select mode.
                    ivCheckboxGra.visibility =
                        if (dataItem.selectMode) View.VISIBLE else
                            View.INVISIBLE
                    ivCheckboxGra.isChecked = dataItem.selected
                    // Disabled so the checkbox can't toggle itself. Its checked state only follows
                    // dataItem.selected, which the click handlers change.
                    ivCheckboxGra.isEnabled = false
                }
            }
        } else {
            // Safe only because any fileType other than 11 gets view type 1 and the linear
            // binding.
            val viewBinding = innerHolder.binding as TransferItemHistoryLinearBinding
            // dataType 0 hides every view of the rich row and shows only the plain name and size.
            if (item.dataType == 0) {
                viewBinding.apply {
                    fileName.visibility = View.VISIBLE
                    fileSize.visibility = View.VISIBLE
                    fileIconBgLinear.visibility = View.GONE
                    ivPreview.visibility = View.GONE
                    tvFileName.visibility = View.GONE
                    tvFileSize.visibility = View.GONE
                    tvFileItem.visibility = View.GONE
                    ivCheckbox.visibility = View.GONE
                    fileExtension.visibility = View.GONE
                    ivIconBg.visibility = View.GONE
                    fileName.text = item.fileName
                    fileSize.text = fileSizeText
                }
            } else {
                viewBinding.run {
                    fileName.visibility = View.GONE
                    fileSize.visibility = View.GONE
                    fileIconBgLinear.visibility = View.VISIBLE

                    ivPreview.visibility = View.VISIBLE
                    tvFileName.visibility = View.VISIBLE

                    tvFileSize.visibility = View.VISIBLE
                    ivCheckbox.visibility =
                        if (dataItem.selectMode) View.VISIBLE else
                            View.INVISIBLE
                    // Like the grid checkbox, it mirrors the model and is disabled so taps don't
                    // change it directly.
                    ivCheckbox.isChecked = dataItem.selected
                    ivCheckbox.isEnabled = false
                    // The action is hidden while selecting and for this app's own package
                    fileExtension.visibility =
                        if (!dataItem.selectMode && FilePathHelper.getPackageName(path) != "com.calculator.velrevel") View.VISIBLE else
                            View.GONE

                    // Type 12 gets a 48x36 dp preview with ic_quick_apk as placeholder and error
                    // image, plus a description line.
                    if (item.fileType == 12) {
                        fileExtension.text =
                            VelreVelApplication.getAppContext().getString(R.string.excellent)
                        Glide.with(ivPreview).load(path)
                            .thumbnail(0.1f).placeholder(R.mipmap.ic_quick_apk)
                            .error(R.mipmap.ic_quick_apk).into(ivPreview)

                        tvFileItem.visibility = View.VISIBLE

                        // The description is first read on the main thread. Only a null or empty
                        // result triggers the second read on IO, and only that async result is
                        // trimmed.
                        val desTransfer = FilePathHelper.getDescription(file)
                        if (desTransfer.isNullOrEmpty()) {
                            // Description not known yet, resolve it off the main thread
                            tvFileItem.text = null
                            scope.launch(Dispatchers.IO) {
                                val des = FilePathHelper.getDescription(file)
                                withContext(Dispatchers.Main) {
                                    if (innerHolder.binding.root.tag === item) {
                                        tvFileItem.text = des?.trim()
                                    }
                                }
                            }
                        } else {
                            tvFileItem.text = desTransfer
                        }
                        // A wider than tall box, unlike the square previews of the other types.
                        setViewSize(
                            ivPreview,
                            DensityUtils.dpToPxInt(48),
                            DensityUtils.dpToPxInt(36)
                        )
                    } else if (item.fileType == 7) {
                        // Type 7 hides the description line. Its preview depends on state, and its
                        // duration is read below.
                        tvFileItem.visibility = View.GONE
                        // Only state 2 tries a real cover. Every other state shows the MIME icon
                        // at once.
                        if (item.state == 2) {
                            val fileThumbnail = item.fileThumbnail
                            if (fileThumbnail.isNullOrEmpty()) {
                                // No stored thumbnail, read the cover from the file itself
                                ivPreview.setImageDrawable(mimeBitmap)
                                scope.launch(Dispatchers.IO) {
                                    // The retriever is released in finally on both success and
                                    // failure. Any exception yields a null cover, which falls back
                                    // to the MIME icon.
                                    val retriever = MediaMetadataRetriever()
                                    val cover = try {
                                        retriever.setDataSource(path)
                                        retriever.embeddedPicture?.let {
                                            BitmapFactory.decodeByteArray(it, 0, it.size)
                                        }
                                    } catch (e: Exception) {
                                        null
                                    } finally {
                                        retriever.release()
                                    }
                                    withContext(Dispatchers.Main) {
                                        // The row may show another entry by now.
                                        if (innerHolder.binding.root.tag !== item) return@withContext
                                        if (cover != null) {
                                            ivPreview.setImageBitmap(cover)
                                        } else {
                                            ivPreview.setImageDrawable(mimeBitmap)
                                        }
                                    }
                                }
                            } else {
                                // A stored thumbnail is Base64-decoded and decoded to a bitmap
                                // synchronously on the main thread.
                                val bs = Base64.decode(item.fileThumbnail, Base64.DEFAULT)
                                val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                                ivPreview.setImageBitmap(bitmap)
                            }
                        } else {
                            ivPreview.setImageDrawable(mimeBitmap)
                        }
                        // Runs for every type 7 entry whatever its state. The duration metadata is
                        // in milliseconds.
                        fileExtension.text = ""
                        scope.launch(Dispatchers.IO) {
                            val retriever = MediaMetadataRetriever()
                            val duration = try {
                                retriever.setDataSource(path)
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    ?.toLongOrNull()
                            } catch (e: Exception) {
                                null
                            } finally {
                                retriever.release()
                            }
                            // A missing or non-numeric duration leaves the label untouched.
                            if (duration != null) {
                                withContext(Dispatchers.Main) {
                                    // Milliseconds are divided down to seconds for
                                    // formatElapsedTime. For example, 125000 ms becomes 125 s and
                                    // shows as "02:05".
                                    if (innerHolder.binding.root.tag === item) {
                                        fileExtension.text = DateUtils.formatElapsedTime(duration / 1000)
                                    }
                                }
                            }
                        }
                        setViewSize(
                            ivPreview,
                            DensityUtils.dpToPxInt(48),
                            DensityUtils.dpToPxInt(48)
                        )
                    } else {
                        // Type 13 shares the label of type 12. All remaining types get the pdf
                        // string and the plain MIME icon.
                        if (item.fileType == 13) {
                            fileExtension.text =
                                VelreVelApplication.getAppContext().getString(R.string.excellent)
                        } else {
                            fileExtension.text =
                                VelreVelApplication.getAppContext().getString(R.string.pdf)
                        }
                        setViewSize(
                            ivPreview,
                            DensityUtils.dpToPxInt(48),
                            DensityUtils.dpToPxInt(48)
                        )
                        tvFileItem.visibility = View.GONE
                        ivPreview.setImageDrawable(mimeBitmap)
                    }
                    tvFileName.text = item.fileName
                    tvFileSize.text = fileSizeText

                    // The background is set on every bind, so a recycled row never keeps another
                    // row's shape. Only the last row, when isBottomRounded is true, uses a fully
                    // rounded background and hides ivIconBg. For example, a last row in select
                    // mode gets transfer_radius_16_new.
                    if (position == selectableData.size - 1) {
                        if (isBottomRounded) {
                            fileIconBgLinear.apply {
                                if (dataItem.selectMode) {
                                    setBackgroundResource(R.drawable.transfer_radius_16_new)
                                } else {
                                    setBackgroundResource(R.drawable.transfer_radius_16)
                                }
                            }
                            ivIconBg.visibility = View.GONE
                        } else {
                            // A last row without bottom rounding is styled exactly like any middle
                            // row.
                            fileIconBgLinear.apply {
                                if (dataItem.selectMode) {
                                    setBackgroundResource(R.drawable.transfer_radius_16_bottom_new)
                                } else {
                                    setBackgroundColor(
                                        ContextCompat.getColor(
                                            ivPreview.context,
                                            R.color.lib_transfer_item_bg_color
                                        )
                                    )
                                }
                            }
                            ivIconBg.visibility = View.VISIBLE
                        }
                    } else {
                        // Middle rows use the bottom-radius drawable while selecting and a flat
                        // color otherwise, and they keep ivIconBg visible.
                        fileIconBgLinear.apply {
                            if (dataItem.selectMode) {
                                setBackgroundResource(R.drawable.transfer_radius_16_bottom_new)
                            } else {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        ivPreview.context,
                                        R.color.lib_transfer_item_bg_color
                                    )
                                )
                            }
                        }
                        ivIconBg.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Listeners are attached once per holder here, not on each bind. Each receives the holder and
     * this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                val binding = TransferItemHistoryGridBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                InnerViewHolder(binding).apply {
                    val viewBinding = this.binding as TransferItemHistoryGridBinding
                    // In the grid only the preview tile takes clicks and long clicks.
                    viewBinding.checkboxLinear.setOnClickListener(
                        GridItemClickListener(
                            this,
                            this@HistoryInnerAdapter
                        )
                    )
                    viewBinding.checkboxLinear.setOnLongClickListener(
                        GridItemLongClickListener(
                            this,
                            this@HistoryInnerAdapter
                        )
                    )
                }
            }

            else -> {
                val binding = TransferItemHistoryLinearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                InnerViewHolder(binding).apply {
                    val viewBinding = this.binding as TransferItemHistoryLinearBinding
                    // The whole linear row takes clicks and long clicks.
                    viewBinding.fileIconBgLinear.setOnClickListener(
                        LinearItemClickListener(
                            this,
                            this@HistoryInnerAdapter
                        )
                    )
                    viewBinding.fileIconBgLinear.setOnLongClickListener(
                        LinearItemLongClickListener(
                            this,
                            this@HistoryInnerAdapter
                        )
                    )
                    // fileExtension is the only view with a separate icon listener. It is hidden
                    // while selecting and for the app's own package.
                    viewBinding.fileExtension.setOnClickListener(
                        LinearIconClickListener(
                            this,
                            this@HistoryInnerAdapter
                        )
                    )
                }
            }
        }
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every pending description, cover and duration job, so none of them write into
        // views after detach.
        scope.cancel()
    }


}
