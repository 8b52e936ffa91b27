/*
 * Lists files in one layout where rows whose dataType is 0 become a header with a file count and a
 * select-all checkbox, and other rows show a mime icon, name and checkbox. getItemViewType reads
 * ChooseFile.dataType, and bindItem switches between the header and content views of a single
 * ItemTransferAudioBinding. The select-all checkbox is wired once per binding in
 * bindClickListeners and calls the base adapter's toggleSelectAll.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.MimeIconMapper
import galbetor.SelectionItem
import galbetor.Logger3
import galbetor.DisplayUtil

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import androidx.core.view.isVisible

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemTransferAudioBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter

class TabOtherAdapter(multiSelectEnabled: Boolean) : 
    BaseTransferTabAdapter<ChooseFile, ItemTransferAudioBinding>(multiSelectEnabled)
    {
    /**
     * Falls back to 1, a content row, when the lookup throws, for example at a position outside
     * items.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            items[position].dataType
        } catch (e: Exception) {
            1
        }
    }

    override fun convertToFile(data: Any?): ChooseFile {
        return data as ChooseFile
    }

    override fun bindClickListeners(vb: ViewBinding) {
        super.bindClickListeners(vb)
        
        // Click the header checkbox
        (vb as ItemTransferAudioBinding).layoutTitle.cbSelectAll.setOnClickListener {
            toggleSelectAll()
        }
    }
    
    override fun bindItem(vb: ViewBinding, item: SelectionItem, position: Int) {
        val binding = vb as ItemTransferAudioBinding
        val itemViewType = getItemViewType(position)
        
        when (itemViewType) {
            0 -> {
                // Header
                binding.layoutTitle.root.isVisible = true
                binding.layoutContent.isVisible = false
                
                // Header info
                val totalCount = items.size - 1 // Subtract header
                // The header counts as one item, so 5 items give 4 files; an empty list gives -1,
                // clamped to 0, which also disables select-all.
                val count =  if (totalCount > 0) totalCount else 0

                val text = Logger3.getAppStringFormatted(R.string.all_files, count)
                binding.layoutTitle.tvAllFiles.text = buildColoredText(binding.layoutTitle.tvAllFiles.context, text)
                // Select all checkbox
                binding.layoutTitle.cbSelectAll.isChecked = item.isChecked()
                binding.layoutTitle.cbSelectAll.isEnabled = count > 0
            }
            
            else -> {
                // Content
                val data = item.getData() as ChooseFile
                binding.layoutTitle.root.isVisible = false
                binding.layoutContent.isVisible = true


                // Load icon
                if (data.fileType == 10 || data.fileType == 13) {
                    // Only types 10 and 13 pass their mimeType; every other type gets whatever
                    // MimeIconMapper returns for a null mime.
                    binding.ivIcon.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(
                            binding.ivIcon.context,
                            data.mimeType,
                            false
                        )
                    )
                } else {
                    binding.ivIcon.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(
                            binding.ivIcon.context,
                            null,
                            false
                        )
                    )
                }

                // select
                binding.cbSelected.isVisible = item.isExpanded()
                // select
                binding.cbSelected.isChecked = item.isChecked()
                // Disabled so the box reflects item.isChecked() and never toggles itself.
                binding.cbSelected.isEnabled = false

                // file name
                binding.tvTitle.text = data.fileName

            }
        }


        // Runs for header and content rows alike: the last position gets 16 dp below and every
        // other row 6 dp, set on layoutContent even when it is hidden.
        val currentLayoutParams = binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
        currentLayoutParams.bottomMargin = DisplayUtil.dpToPxInt(if(position == items.size - 1) 16 else 6)
        binding.layoutContent.layoutParams = currentLayoutParams
    }
}
