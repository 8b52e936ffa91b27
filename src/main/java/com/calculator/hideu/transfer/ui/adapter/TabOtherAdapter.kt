/*
 * Binds a list of ChooseFile items in which view type 0 is a header row with a select-all checkbox
 * and any other type is a file row. Both kinds use one ItemTransferAudioBinding layout; bind shows
 * one part and hides the other. The view type comes from each item's dataType, and the header's
 * checkbox gets an extra listener on top of the base listeners.
 */
package com.calculator.hideu.transfer.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calculator.hideu.R
import com.calculator.hideu.common.ext.dpToPxInt
import com.calculator.velrevel.databinding.ItemTransferAudioBinding
import app.filemgr.docs.FileIconProvider
import app.ui.fabmenu.DataState
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter
import com.calculator.hideu.util.getFormattedString

/**
 * @Description:快速传输其他适配器
 */
internal class TabOtherAdapter(multiSelect: Boolean) : BaseTransferTabAdapter(multiSelect) {
    /**
     * The view type is the item's dataType. Any exception thrown while reading it maps to view
     * type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            (itemWrappers[position].data as ChooseFile).dataType
        } catch (e: Exception) {
            return 1
        }
    }

    override fun bindItem(binding: ViewBinding, wrapper: DataState, position: Int) {
        val binding = binding as ItemTransferAudioBinding
        val viewType=getItemViewType(position)
        val headBinding=binding.layoutTitle
        if (viewType == 0){
            headBinding.root.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE

            // The count leaves out the header row and never goes below 0. With 5 wrappers the text
            // uses 4; with only the header it uses 0, and the checkbox is disabled.
            val size=if (itemWrappers.size-1>0) itemWrappers.size-1 else 0
            val selected = getFormattedString(R.string.transfer_select_all,size)
            headBinding.tvAllFiles.text = buildColoredText(headBinding.tvAllFiles.context, selected)
            headBinding.checkBox.isChecked=wrapper.active
            headBinding.checkBox.isEnabled=size>0
        }else{
            val chooseFile=wrapper.data as ChooseFile
            headBinding.root.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE

            // Types 10 and 13 get an icon chosen by mime type. Every other type gets the icon
            // returned for a null mime type.
            if (chooseFile.fileType==10||chooseFile.fileType==13){
                binding.ivIcon.setImageDrawable(FileIconProvider.getFileIcon(binding.ivIcon.context,chooseFile.mimeType,false))
            }else{
                val fileIcon = FileIconProvider.getFileIcon(binding.ivIcon.context,null,false)
                binding.ivIcon.setImageDrawable(fileIcon)
            }
            binding.checkBox.visibility = if (wrapper.locked) View.VISIBLE else View.GONE
            binding.checkBox.isChecked=wrapper.active
            binding.checkBox.isEnabled=false
            binding.textView.text = chooseFile.fileName
        }

        // The margin is set on layoutContent even for the header row, where that view is hidden.
        val params = binding.layoutContent.layoutParams as ViewGroup.MarginLayoutParams
        //如果是最后一个子Item，则需要设置底部间距
        params.bottomMargin = if (position == itemWrappers.size-1) dpToPxInt(16) else dpToPxInt(6)
        binding.layoutContent.layoutParams = params
    }

    override fun toChooseFile(data: Any): ChooseFile? {
        return data as ChooseFile
    }

    /**
     * The base listeners are bound first, then the header checkbox gets a TabOtherClickListener
     * holding this adapter.
     */
    override fun bindClickListeners(binding: ViewBinding) {
        val binding=binding as ItemTransferAudioBinding
        super.bindClickListeners(binding)
        binding.layoutTitle.checkBox.setOnClickListener(TabOtherClickListener(this))
    }
}
