/*
 * Binds a selectable list of files that has a header row (view type 0) holding a select-all
 * checkbox, followed by file rows (view type 1). Each row's position is stored in the tag of its
 * background view when it is bound; the click handlers read that tag to find the selection item
 * and either toggle its checked state or report to the listeners supplied by the base adapter.
 * File icons come either from a stored Base64 thumbnail or from a background coroutine on the base
 * adapter's scope.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.AppUtils2
import galbetor.BitmapCodec2
import galbetor.MimeIconMapper
import galbetor.SelectionItem
import galbetor.dpToPxInt
import galbetor.getAppStringFormatted
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemApkBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabApkAdapter(multiSelect: Boolean) :
    BaseTransferTabAdapter<ChooseFile, ItemApkBinding>(multiSelect) {

    override fun bindItem(vb: ViewBinding, data: SelectionItem, position: Int) {
        val binding = vb as ItemApkBinding
        // The click and long-click handlers read this tag to learn which row was tapped, so it
        // must be set on every bind.
        binding.viewBg.tag = position
        val type = getItemViewType(position)
        if (type == 0) {
            // Header row with the select-all checkbox
            binding.root.isEnabled = false
            binding.layoutTitle.root.visibility = View.VISIBLE
            binding.groupContent.visibility = View.GONE

            // Subtracts one for the header row and clamps at zero, so a list holding only the
            // header shows 0 and disables select-all.
            val totalDataCount = if (items.size - 1 > 0) items.size - 1 else 0

            val allFilesText = getAppStringFormatted(R.string.all_files, totalDataCount)
            binding.layoutTitle.tvAllFiles.apply {
                text = buildColoredText(context, allFilesText)
            }

            binding.layoutTitle.cbSelectAll.isChecked = data.isChecked()

            if (totalDataCount > 0) {
                binding.layoutTitle.cbSelectAll.isEnabled = true
            } else {
                binding.layoutTitle.cbSelectAll.isEnabled = false
            }
        } else {
            val file = data.getData() as ChooseFile
            binding.root.isEnabled = true
            binding.layoutTitle.root.visibility = View.GONE
            binding.groupContent.visibility = View.VISIBLE
            // Clearing the tag on every bind discards an icon still loading for an earlier row
            // that used this view.
            binding.ivIcon.tag = null
            if (file.fileType == 7) {
                if (!file.fileThumbnail.isNullOrEmpty()) {
                    val bitmap = BitmapCodec2.decodeBitmapFromBase64(file.fileThumbnail)
                    binding.ivIcon.setImageBitmap(bitmap)
                } else {
                    // Load the icon from the apk in the background, fall back to the mime type icon
                    val loadKey = Any()
                    binding.ivIcon.tag = loadKey
                    getScope().launch(Dispatchers.IO) {
                        val apkIcon = AppUtils2.getApkIcon(VelreVelApplication.getAppContext(), file.filePath)
                        withContext(Dispatchers.Main) {
                            if (binding.ivIcon.tag !== loadKey) return@withContext
                            if (apkIcon != null) {
                                binding.ivIcon.setImageDrawable(apkIcon)
                            } else {
                                binding.ivIcon.setImageDrawable(
                                    MimeIconMapper.getDrawableForMime(binding.ivIcon.context, file.mimeType, false)
                                )
                            }
                        }
                    }
                }
            }

            if (data.isExpanded()) {
                binding.cbSelected.visibility = View.VISIBLE
            } else {
                binding.cbSelected.visibility = View.GONE
            }

            // An unchecked box stays laid out but is fully transparent. It is disabled so that
            // taps go to the row background, which handles the toggle.
            binding.cbSelected.alpha = if (data.isChecked()) 1.0f else 0.0f
            binding.cbSelected.isChecked = data.isChecked()
            binding.cbSelected.isEnabled = false

            binding.tvTitle.apply {
                // The name is cut at the first ".apk", so "game.apk" becomes "game". This only
                // happens when the file path is non-empty; otherwise the full name is shown.
                text = if (!file.fileName.isNullOrEmpty() && file.fileName.endsWith(".apk") && !file.filePath.isNullOrEmpty()) {
                    file.fileName.substring(0, file.fileName.indexOf(".apk"))
                } else {
                    file.fileName
                }
            }

            binding.tvSize.apply {
                text = Formatter.formatFileSize(VelreVelApplication.getAppContext(), file.fileSize).uppercase()
            }
        }
        binding.viewPlaceHolder.apply {
            val lp = layoutParams as ViewGroup.LayoutParams
            // The last row gets a 16dp bottom gap, and every other row gets 2dp.
            val height = if (position == items.size - 1) {
                16.dpToPxInt()
            } else {
                2.dpToPxInt()
            }
            lp.height = height
            layoutParams = lp
        }
    }


    override fun bindClickListeners(vb: ViewBinding) {
        vb as ItemApkBinding
        vb.viewBg.setOnClickListener(::handleItemClick)
        vb.viewBg.setOnLongClickListener(::handleItemLongClick)
        vb.layoutTitle.cbSelectAll.setOnClickListener(::onSelectAllClick)
    }

    private fun handleItemClick(view: View) {
        val position = view.tag as? Int ?: return
        val type = getItemViewType(position)
        // Header rows are ignored here, because select-all has its own checkbox listener.
        if (type != 1) return
        val item = getSelectionItems()[position]
        if (isMultiSelectMode()) {
            setItemChecked(position, !item.isChecked())
            return
        }

        // Outside multi-select, an expanded row toggles its check and reports it through the
        // item-check listener. A collapsed row is reported as a plain item click.
        if (item.isExpanded()) {
            item.setChecked(!item.isChecked())
            notifyItemChanged(position)
            getItemCheckListener()?.invoke(item.isChecked(), item.getData())
        } else {
            getItemClickListener()?.invoke(position, convertToFile(item.getData()))
        }
    }

    private fun handleItemLongClick(view: View): Boolean {
        val position = view.tag as? Int ?: return true
        val type = getItemViewType(position)
        if (type != 1) return true
        val item = getSelectionItems()[position]
        // The first long press on a collapsed row, outside multi-select, switches on check mode
        // through the base adapter and consumes the event. In other cases the item-long-click
        // listener is invoked and false is returned.
        if (!isMultiSelectMode() && !item.isExpanded()) {
            updateCheckMode(true, item)
            return true
        }
        getItemLongClickListener()?.invoke(true, position)
        return false
    }

    private fun onSelectAllClick(view: View) {
        toggleSelectAll()
    }

    override fun setItemChecked(
        position: Int, isChecked: Boolean
    ): Boolean {
        val file = items[position]
        // Only rows whose data type is 1 can be checked, so the header returns false.
        if (file.dataType != 1) return false
        val item = getSelectionItems()[position]
        // The row is redrawn and the file-check listener called only when the state actually
        // changes. It still returns true when the state was already as requested.
        if (item.isChecked() != isChecked) {
            item.setChecked(isChecked)
            notifyItemChanged(position)
            getFileCheckListener()?.invoke(
                item.isChecked(), this.convertToFile(item.getData())
            )
        }
        return true
    }

    override fun getItemViewType(position: Int): Int {
        return try {
            // Any exception while reading the row, such as a position outside the list, is treated
            // as a file row (type 1).
            items[position].dataType
        } catch (e: Exception) {
            1
        }
    }


    override fun convertToFile(data: Any?): ChooseFile {
        // This is an unchecked cast, so data that is not a ChooseFile throws a ClassCastException.
        return data as ChooseFile
    }
}
