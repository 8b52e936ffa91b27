/*
 * Shows a grid where rows of dataType 0 become a header with a file count and a select-all
 * checkbox, and other rows become preview cells. Content cells load a center-cropped preview with
 * Glide; type 12 loads the frame at time 0 and fills a duration label. Header and content share
 * one ItemTransferGalleryGridBinding, so each bind sets the visibility of the views it uses.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.ProviderFactory
import galbetor.SelectionItem
import galbetor.CenterCropTransform
import galbetor.Logger3

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemTransferGalleryGridBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter

class TabVideoImageFileAdapter(multiSelectEnabled: Boolean) :
    BaseTransferTabAdapter<ChooseFile, ItemTransferGalleryGridBinding>(multiSelectEnabled)
    {
    /**
     * Any exception from the lookup yields 1, which bindItem treats as a content cell.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            items[position].dataType
        } catch (e: Exception) {
            1
        }
    }
    
    private val alpha = 0.1f

    override fun convertToFile(data: Any?): ChooseFile {
        return data as ChooseFile
    }

    override fun bindClickListeners(vb: ViewBinding) {
        super.bindClickListeners(vb)

        //Click the header checkbox
        (vb as ItemTransferGalleryGridBinding).layoutTitle.cbSelectAll.setOnClickListener {
            // The handler takes no position, so it stays valid however the binding is recycled.
            toggleSelectAll()
        }

    }
    

    override fun bindItem(vb: ViewBinding, item: SelectionItem, position: Int) {
        val binding = vb as ItemTransferGalleryGridBinding
        
        val itemViewType = getItemViewType(position)
        
        when (itemViewType) {
            0 -> {
                //the header
                binding.layoutTitle.root.isVisible = true
                binding.ivPreview.isVisible = false
                // Hidden explicitly because a recycled content cell may still show them.
                binding.cbSelected .isVisible = false
                binding.tvVideoDuration.isVisible = false

                // 设置标题
                val totalCount = items.size - 1 // 减去标题本身
                // Subtracts the single header item and clamps at zero; with zero files the
                // select-all box is disabled.
                val count =  if (totalCount > 0) totalCount else 0

                val text = Logger3.getAppStringFormatted(R.string.all_files, count)
                binding.layoutTitle.tvAllFiles.text = buildColoredText(binding.layoutTitle.tvAllFiles.context, text)

                // 设置全选复选框状态
                binding.layoutTitle.cbSelectAll.isChecked = item.isChecked()
                binding.layoutTitle.cbSelectAll.isEnabled = count > 0
            }
            
            else -> {
                //the content

                binding.layoutTitle.root.isVisible = false
                // Shown again because this view may last have been a header.
                binding.ivPreview.isVisible = true

                // 获取数据对象
                val data = item.getData() as ChooseFile

                // 检查是否是视频类型
                    if (data.fileType == 12){
                        // Type 12 cells show the frame at time 0 and a duration label that reads
                        // "--:--" when the duration cannot be read.
                        Glide.with(binding.ivPreview.context)
                            .load(data.filePath)
                            .frame(0L)
                            .transform(CenterCropTransform())
                            .dontAnimate()
                            .placeholder(R.color.album_placeholder)
                            .into(binding.ivPreview)

                        // show duration
                        binding.tvVideoDuration.isVisible = true
                        val duration = binding.tvVideoDuration
                        ProviderFactory
                            .createMemoryStore(duration.context)
                            .load2(data.filePath)
                            .error("--:--")
                            .into(duration)
                    }else{
                        // Other types load the file directly, and the duration label is hidden so
                        // a recycled type-12 cell's label does not remain.
                        Glide.with(binding.ivPreview.context)
                            .load(data.filePath)
                            .transform(CenterCropTransform())
                            .dontAnimate()
                            .placeholder(R.color.album_placeholder)
                            .into(binding.ivPreview)
                        binding.tvVideoDuration.isVisible = false
                    }


                // The checkbox shows only for expanded items and is disabled so its state comes
                // from item.isChecked() alone.
                binding.cbSelected.isVisible = item.isExpanded()
                binding.cbSelected.isEnabled = false

                //select
                binding.cbSelected.isChecked = item.isChecked()
            }
        }



        // Only the last position shows viewPlaceHolder, even when that position is the header of
        // an otherwise empty list.
        binding.viewPlaceHolder.isVisible = items.size -1  == position
    }
}
