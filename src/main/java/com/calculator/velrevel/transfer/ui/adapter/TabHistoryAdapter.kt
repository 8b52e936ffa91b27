/*
 * Shows the transfer history as rows of QuickTransferFileBean, each with a name, an upper-cased
 * file size, a preview and a relative-date label. bindItem first picks the preview by path,
 * fileType and state. It then compares the row's formatted date with those of its neighbours in
 * items to choose the header, background drawable, divider and bottom margin, so rows with equal
 * labels must sit next to each other to form one group. createItemBinding attaches the click and
 * long-click handlers once per view, and they read the row position from the clShadow tag that
 * bindItem rewrites on every bind. Check state lives in the base adapter's SelectionItem list,
 * which is indexed in step with items.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.DateFormatter
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import galbetor.SelectionItem
import galbetor.BitmapCodec2
import galbetor.DisplayUtil
import galbetor.ConnectivityUtil

import android.graphics.drawable.Drawable
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemTabHistoryBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter

import java.io.File
import java.util.Locale

open class TabHistoryAdapter(multiSelectEnabled: Boolean) : 
    BaseTransferTabAdapter<QuickTransferFileBean, TransferItemTabHistoryBinding>(multiSelectEnabled) {
    
    // Cache dimensions
    private val previewWidth = DisplayUtil.dpToPxInt(40)

    /**
     * previewWidth also sets both sides of every square preview (empty path and thumbnails); only
     * the type-12 frame uses this height, giving a 40 by 30 dp box.
     */
    private val previewHeight = DisplayUtil.dpToPxInt(30)


    /**
     * Assumes every item is a QuickTransferFileBean; any other value makes the cast throw
     * ClassCastException.
     */
    override fun convertToFile(data: Any?): ChooseFile {
        return (data as QuickTransferFileBean).toChooseFile()
    }

    /**
     * In multi-select mode the base class decides. Otherwise only an expanded row can change, and
     * only when the requested state differs, so a repeated call causes no redraw and no listener
     * call. The result is true in every case, changed or not.
     */
    override fun setItemChecked(position: Int, checked: Boolean): Boolean {

        val item = getSelectionItems()[position]


        if (isMultiSelectMode()) {
            super.setItemChecked(position, checked)
        } else {
            if (item.isExpanded()) {
                if (item.isChecked() != checked) {
                    item.setChecked(checked)
                    notifyItemChanged(position)
                    // The listener gets the new checked state and the row's data after the redraw
                    // is queued.
                    getItemCheckListener()?.invoke(item.isChecked(), item.getData())
                }
            }
        }
        return true


    }

    override fun bindItem(vb: ViewBinding, item: SelectionItem, position: Int) {
        val binding = vb as TransferItemTabHistoryBinding
        val data = item.getData() as QuickTransferFileBean
        // Store position in tag for click handling
        binding.clShadow.tag = position

        // Binding data
        binding.tvTitle.text = data.fileName
        // Locale.ROOT keeps the upper-casing independent of the device language.
        binding.tvType.text = Formatter.formatFileSize(binding.root.context, data.fileSize)
            .uppercase(Locale.ROOT)

        // Select box
        binding.clTickBox.visibility = if (item.isExpanded()) View.VISIBLE else View.INVISIBLE
        binding.clTickBox.isChecked = item.isChecked()
        // Disabled so the box never toggles itself; its state comes only from item.isChecked() on
        // each bind.
        binding.clTickBox.isEnabled = false


        // icon
        val placeHolderDrawable = MimeIconMapper.getDrawableForMime(
            binding.root.context,
            data.mimeType,
            false
        )
        // The preview branch depends first on this path, then on fileType; each branch rewrites
        // the image size because a recycled view may still hold the other shape.
        val targetFilePath = data.transferFilePath
        // An empty path skips the preview but still takes part in the date grouping below.
        if (targetFilePath.isEmpty()) {
            // Cancels any Glide load still attached to this recycled view, so it cannot replace
            // the placeholder set below.
            Glide.with(binding.ivImage).clear(binding.ivImage)
            val params = binding.ivImage.layoutParams
            params.height = previewWidth
            params.width = previewWidth
            binding.ivImage.layoutParams = params
            binding.ivImage.setImageDrawable(placeHolderDrawable)
            binding.tvUsedTime.isVisible = false
        } else if (data.fileType == 12) {
            // Load preview
            // Layout params are rewritten on every bind because a recycled view may arrive sized
            // for the other preview shape.
            val params = binding.ivImage.layoutParams
            params.width = previewWidth
            params.height = previewHeight
            binding.ivImage.layoutParams = params
            
            // Load video preview
            Glide.with(binding.ivImage)
                .load(targetFilePath)
                .frame(0L)
                .override(previewWidth, previewHeight)
                .error(R.mipmap.ic_download_video_placeholder)
                .placeholder(R.mipmap.ic_download_video_placeholder)
                .into(binding.ivImage)
            binding.tvUsedTime.isVisible = true
            // Reset before the asynchronous duration load so a recycled row never shows the
            // previous row's duration; the same text stays when loading fails.
            binding.tvUsedTime.text = "--:--"
            
            // Get video duration
            ProviderFactory
                .createMemoryStore(binding.tvUsedTime.context)
                .load2(targetFilePath)
                .error("--:--")
                .into(binding.tvUsedTime)
        } else {
            val params = binding.ivImage.layoutParams
            params.height = previewWidth
            params.width = previewWidth
            binding.ivImage.layoutParams = params

            // Type 7 rows in state 2 try the base64 fileThumbnail, then
            // ConnectivityUtil.getApkIcon, then loadThumbnail, in that order; every other case
            // goes straight to loadThumbnail.
            if (data.fileType == 7) {
                if (data.state == 2) {
                    // 首先检查是否有现成的缩略图
                    val fileThumbnail = data.fileThumbnail
                    if (!fileThumbnail.isNullOrEmpty()) {
                        val bitmap = BitmapCodec2.decodeBitmapFromBase64(fileThumbnail)
                        binding.ivImage.setImageBitmap(bitmap)
                    } else {
                        // 尝试获取APK图标
                        val apkIcon = ConnectivityUtil.getApkIcon(binding.ivImage.context, targetFilePath)
                        if (apkIcon != null) {
                            binding.ivImage.setImageDrawable(apkIcon)
                        } else {
                            loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivImage)
                        }
                    }
                } else {
                    loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivImage)
                }
            } else {
                loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivImage)
            }
            binding.tvUsedTime.isVisible = false
        }

        // show date text
        val dateFormat = DateFormatter
        // Neighbours are compared by their formatted text, not by raw createTime, so any two times
        // that format to the same label count as one group.
        val currentDate = dateFormat.formatRelativeDate(
            binding.root.context,
            data.createTime
        )
        //上一个是否是同一日期 
        val previousCreatetime = if (position == 0) null else items[position - 1].createTime
        val previousDate = if (previousCreatetime != null) {
            dateFormat.formatRelativeDate(
                binding.root.context,
                previousCreatetime
            )
        } else {
            null
        }

        //下一个是否是同一日期 
        val nextCreatetime = if (position == items.size - 1) null else items[position + 1].createTime
        val nextDate = if (nextCreatetime != null) {
            dateFormat.formatRelativeDate(
                binding.root.context,
                nextCreatetime
            )
        } else {
            null
        }

        // The four checks below cover each combination of matching the previous and next label.
        // Example with labels Today, Today, Yesterday: row 0 has no previous row and a matching
        // next one, so it gets the top background, header and divider. Row 1 matches only its
        // previous, so it gets the bottom background with no header. Row 2 matches neither, so it
        // gets the header, the top-bottom background and the 16 dp last-row margin.
        binding.tvUploadTime.text = currentDate
        //上下都不是同一日期
        if(currentDate != previousDate &&  currentDate != nextDate){
             binding.tvUploadTime.isVisible = true
             binding.clShadow.setBackgroundResource(R.drawable.transfer_bg_list_top_bottom)
             binding.ivLine.isVisible = false
             val layoutParams = binding.clShadow.layoutParams as ViewGroup.MarginLayoutParams
             // The last row always gets the 16 dp dimension; any other group end gets 4 dp, which
             // separates it from the next group.
             layoutParams.bottomMargin = if(position == items.size - 1) {
                 binding.clShadow.context.resources.getDimensionPixelSize(
                     com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                 )
             } else {
                 binding.clShadow.context.resources.getDimensionPixelSize(
                     com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                 )
             }
             binding.clShadow.layoutParams = layoutParams
            return
         }

        //上下都是同一日期 
        if(currentDate == previousDate &&  currentDate == nextDate){
            binding.tvUploadTime.isVisible = false
            binding.clShadow.setBackgroundResource(R.drawable.transfer_bg_list_none)
            binding.ivLine.isVisible = true
            val layoutParams = binding.clShadow.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == items.size - 1) {
                binding.clShadow.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                DisplayUtil.dpToPxInt(0)
            }
            binding.clShadow.layoutParams = layoutParams
        }
        
        // First row of a group of two or more: header and divider, with no gap below unless it is
        // the last row.
        if(currentDate != previousDate && currentDate == nextDate ){
            //在当前日期的上方
            binding.tvUploadTime.isVisible = true
            binding.clShadow.setBackgroundResource(R.drawable.transfer_bg_list_top)
            binding.ivLine.isVisible = true
            val layoutParams = binding.clShadow.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == items.size - 1) {
                binding.clShadow.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                DisplayUtil.dpToPxInt(0)
            }
            binding.clShadow.layoutParams = layoutParams
        }
        
        // Last row of a group: no header and no divider, with a 4 dp gap (16 dp at the list end)
        // before the next group.
        if(currentDate == previousDate && currentDate != nextDate ){
            //在当前日期的下方
            binding.tvUploadTime.isVisible = false
             binding.clShadow.setBackgroundResource(R.drawable.transfer_bg_list_bottom)
             binding.ivLine.isVisible = false
            val layoutParams = binding.clShadow.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == items.size - 1) {
                binding.clShadow.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                binding.clShadow.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                )
            }
            binding.clShadow.layoutParams = layoutParams
         }
        
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): TransferItemTabHistoryBinding {
        val binding = TransferItemTabHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        // Click listeners read the item position from the view tag
        binding.clShadow.setOnClickListener { view ->
            val position = view.tag as? Int ?: return@setOnClickListener
            // The tag holds the position from the latest bindItem call and indexes both
            // getSelectionItems() and items; a missing or non-Int tag ends the click above.
            val item = getSelectionItems()[position]
            
            // In multi-select mode or on an expanded row a click toggles the check; otherwise the
            // row is reported as a ChooseFile to the item-click listener.
            if (isMultiSelectMode()) {
                setItemChecked(position, !item.isChecked())
            } else {
                if (item.isExpanded()) {
                    setItemChecked(position, !item.isChecked())
                } else {
                    getItemClickListener()?.invoke(
                        position,
                        convertToFile(items[position])
                    )
                }
            }
        }
        
        binding.clShadow.setOnLongClickListener { view ->
            val position = view.tag as? Int ?: return@setOnLongClickListener true
            val item = getSelectionItems()[position]
            // The long-click listener is told on every long press that has a valid tag, before the
            // mode and expansion checks.
            getItemLongClickListener()?.invoke(true, position)
            if (isMultiSelectMode()) {
                // Returning false leaves the long press unconsumed when rows are already
                // selectable.
                return@setOnLongClickListener false
            }
            if (item.isExpanded()) {
                return@setOnLongClickListener false
            }
            
            // Passes true and this item to updateCheckMode, then consumes the press.
            updateCheckMode(true, item)
            true
        }
        
        return binding
    }
    
    /**
     * Loads the path as a File into a square previewWidth box, showing the mime placeholder while
     * loading and on error.
     */
    private fun loadThumbnail(path: String, placeHolderDrawable: Drawable?, imageView: ImageView) {
        val file = File(path)
        Glide.with(imageView)
            .load(file)
            .override(previewWidth, previewWidth)
            .error(placeHolderDrawable)
            .placeholder(placeHolderDrawable)
            .into(imageView)
    }
}
