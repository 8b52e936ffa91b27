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

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemTabHistoryBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter

import java.io.File
import java.util.Locale

/**
 * Rows sharing the same formatted date form one card. In single-select mode a row can be checked
 * only while isExpanded (check mode) is on.
 */
open class TabHistoryAdapter(multiSelectEnabled: Boolean) : 
    BaseTransferTabAdapter<QuickTransferFileBean, TransferItemTabHistoryBinding>(multiSelectEnabled) {
    
    // Cache dimensions
    private val previewWidth = DisplayUtil.dpToPxInt(40)

    /**
     * Type 12 previews are 40x30 dp. Every other preview is a 40x40 dp square built from
     * previewWidth alone.
     */
    private val previewHeight = DisplayUtil.dpToPxInt(30)


    override fun toChooseFile(data: QuickTransferFileBean): ChooseFile {
        return data.toChooseFile()
    }

    /**
     * In single-select mode a check change applies only while the row is in check mode; otherwise
     * the call does nothing. The redraw and listener fire only on a real change. True is returned
     * either way.
     */
    override fun setItemChecked(position: Int, checked: Boolean): Boolean {

        val item = items[position]


        if (multiSelectEnabled) {
            super.setItemChecked(position, checked)
        } else {
            if (item.isExpanded) {
                if (item.isChecked != checked) {
                    item.isChecked = checked
                    notifyItemChanged(position)
                    itemCheckListener?.invoke(item.isChecked, item.data)
                }
            }
        }
        return true


    }

    /**
     * Card layout example: labels [Today, Today, Today, Yesterday] give rows top, none, bottom,
     * top_bottom, with the date shown on rows 0 and 3.
     */
    override fun bindItem(binding: TransferItemTabHistoryBinding, item: SelectionItem<QuickTransferFileBean>, position: Int) {
        // Store position in tag for click handling
        binding.bg.tag = position

        // Binding data
        binding.fileNameText.text = item.data.fileName
        // Locale.ROOT keeps the uppercasing independent of the device locale, e.g. "1.5 kB"
        // becomes "1.5 KB".
        binding.sizeText.text = Formatter.formatFileSize(binding.root.context, item.data.fileSize)
            .uppercase(Locale.ROOT)

        // Select box
        binding.selectBox.visibility = if (item.isExpanded) View.VISIBLE else View.INVISIBLE
        binding.selectBox.isChecked = item.isChecked
        // The box only mirrors isChecked. Toggling goes through the row click handler.
        binding.selectBox.isEnabled = false


        // icon
        val placeHolderDrawable = MimeIconMapper.getDrawableForMime(
            binding.root.context,
            item.data.mimeType,
            false
        )
        val targetFilePath = item.data.transferFilePath
        // An empty path returns here, before both the preview and the date grouping below.
        if (targetFilePath.isEmpty()) {
            return
        }
        
        // Load preview
        if (item.data.fileType == 12) {
            // Layout params are rewritten on every bind because a recycled view may arrive sized
            // for the other preview shape.
            val params = binding.ivPreview.layoutParams
            params.width = previewWidth
            params.height = previewHeight
            binding.ivPreview.layoutParams = params
            
            // Load video preview
            Glide.with(binding.ivPreview)
                .load(targetFilePath)
                .frame(0L)
                .override(previewWidth, previewHeight)
                .OooOO0(R.mipmap.ic_download_video_placeholder)
                .OoooOOo(R.mipmap.ic_download_video_placeholder)
                .into(binding.ivPreview)
            binding.tvDuration.isVisible = true
            // Reset before the async lookup so a recycled view never shows another row's duration.
            binding.tvDuration.text = "--:--"
            
            // Get video duration
            ProviderFactory
                .createMemoryStore(binding.tvDuration.context)
                .loadLabel(targetFilePath)
                .setPlaceholder("--:--")
                .into(binding.tvDuration)
        } else {
            val params = binding.ivPreview.layoutParams
            params.height = previewWidth
            params.width = previewWidth
            binding.ivPreview.layoutParams = params

            if (item.data.fileType == 7) {
                // For type 7 rows in state 2, the order is: a stored Base64 thumbnail, then an
                // icon read from the file at the path, then the generic loader.
                if (item.data.state == 2) {
                    // 首先检查是否有现成的缩略图
                    val fileThumbnail = item.data.fileThumbnail
                    if (!fileThumbnail.isNullOrEmpty()) {
                        val bitmap = BitmapCodec2.decodeBitmapFromBase64(fileThumbnail)
                        binding.ivPreview.setImageBitmap(bitmap)
                    } else {
                        // 尝试获取APK图标
                        val apkIcon = ConnectivityUtil.getApkIcon(binding.ivPreview.context, targetFilePath)
                        if (apkIcon != null) {
                            binding.ivPreview.setImageDrawable(apkIcon)
                        } else {
                            loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivPreview)
                        }
                    }
                } else {
                    loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivPreview)
                }
            } else {
                loadThumbnail(targetFilePath, placeHolderDrawable, binding.ivPreview)
            }
            // Hidden explicitly because a recycled view may still show it from a type 12 row.
            binding.tvDuration.isVisible = false
        }

        // show date text
        val dateFormat = DateFormatter
        // Grouping compares formatted labels, not raw timestamps. Two times that format to the
        // same relative date therefore share a card.
        val currentDate = dateFormat.formatRelativeDate(
            binding.root.context,
            item.data.createTime
        )
        //上一个是否是同一日期 
        val previousCreatetime = if (position == 0) null else items[position - 1].data.createTime
        val previousDate = if (previousCreatetime != null) {
            dateFormat.formatRelativeDate(
                binding.root.context,
                previousCreatetime
            )
        } else {
            null
        }

        //下一个是否是同一日期 
        val nextCreatetime = if (position == dataList.size - 1) null else items[position + 1].data.createTime
        val nextDate = if (nextCreatetime != null) {
            dateFormat.formatRelativeDate(
                binding.root.context,
                nextCreatetime
            )
        } else {
            null
        }

        binding.dateText.text = currentDate
        //上下都不是同一日期
        if(currentDate != previousDate &&  currentDate != nextDate){
             binding.dateText.isVisible = true
             binding.bg.setBackgroundResource(R.drawable.transfer_bg_list_top_bottom)
             binding.divider.isVisible = false
             val layoutParams = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
             // The last row of the list gets 16dp below it. Any other card end gets 4dp before the
             // next card.
             layoutParams.bottomMargin = if(position == dataList.size - 1) {
                 binding.bg.context.resources.getDimensionPixelSize(
                     com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                 )
             } else {
                 binding.bg.context.resources.getDimensionPixelSize(
                     com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                 )
             }
             binding.bg.layoutParams = layoutParams
            return
         }

        //上下都是同一日期 
        if(currentDate == previousDate &&  currentDate == nextDate){
            binding.dateText.isVisible = false
            binding.bg.setBackgroundResource(R.drawable.transfer_bg_list_none)
            binding.divider.isVisible = true
            val layoutParams = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == dataList.size - 1) {
                binding.bg.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                DisplayUtil.dpToPxInt(0)
            }
            binding.bg.layoutParams = layoutParams
        }
        
        // The first row of a card shows the date, is rounded on top, and joins the next row with a
        // divider.
        if(currentDate != previousDate && currentDate == nextDate ){
            //在当前日期的上方
            binding.dateText.isVisible = true
            binding.bg.setBackgroundResource(R.drawable.transfer_bg_list_top)
            binding.divider.isVisible = true
            val layoutParams = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == dataList.size - 1) {
                binding.bg.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                DisplayUtil.dpToPxInt(0)
            }
            binding.bg.layoutParams = layoutParams
        }
        
        // The last row of a card is rounded at the bottom, has no divider, and is followed by a
        // gap.
        if(currentDate == previousDate && currentDate != nextDate ){
            //在当前日期的下方
            binding.dateText.isVisible = false
             binding.bg.setBackgroundResource(R.drawable.transfer_bg_list_bottom)
             binding.divider.isVisible = false
            val layoutParams = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = if(position == dataList.size - 1) {
                binding.bg.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp
                )
            } else {
                binding.bg.context.resources.getDimensionPixelSize(
                    com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                )
            }
            binding.bg.layoutParams = layoutParams
         }
        
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): TransferItemTabHistoryBinding {
        val binding = TransferItemTabHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        // Click listeners read the item position from the view tag
        binding.bg.setOnClickListener { view ->
            val position = view.tag as? Int ?: return@setOnClickListener
            // Listeners are attached once per inflated view, so the position is taken from the tag
            // that each bind refreshes.
            val item = items[position]
            
            // In multi-select or check mode a tap toggles the row. Otherwise it reports the item
            // as a ChooseFile.
            if (multiSelectEnabled) {
                setItemChecked(position, !item.isChecked)
            } else {
                if (item.isExpanded) {
                    setItemChecked(position, !item.isChecked)
                } else {
                    itemClickListener?.invoke(
                        position,
                        toChooseFile(dataList[position])
                    )
                }
            }
        }
        
        binding.bg.setOnLongClickListener { view ->
            val position = view.tag as? Int ?: return@setOnLongClickListener true
            val item = items[position]
            // Reported before any mode check, so the listener sees every long press.
            itemLongClickListener?.invoke(true, position)
            if (multiSelectEnabled) {
                // Returning false leaves the long press unconsumed, so the click handler also runs
                // when the finger lifts.
                return@setOnLongClickListener false
            }
            if (item.isExpanded) {
                return@setOnLongClickListener false
            }
            
            // Enters check mode starting from this row, and consumes the long press.
            updateCheckMode(true, item)
            true
        }
        
        return binding
    }
    
    /**
     * Requests a 40x40 dp decode of the file at the path, handing the mime drawable to the
     * request.
     */
    private fun loadThumbnail(path: String, placeHolderDrawable: Drawable?, imageView: ImageView) {
        val file = File(path)
        Glide.with(imageView)
            .load(file)
            .override(previewWidth, previewWidth)
            .OooOO0O(placeHolderDrawable)
            .OoooOo0(placeHolderDrawable)
            .into(imageView)
    }
}
