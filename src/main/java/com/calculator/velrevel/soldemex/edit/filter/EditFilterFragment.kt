/*
 * Shows the file's image in a filter view with an optional in-memory bitmap. On done, it captures
 * the rendered bitmap and passes it to applyEditedBitmap; close calls onClose. The file comes from
 * the arguments bundle under "args_file", the same key the crop screen uses.
 */
package com.calculator.velrevel.soldemex.edit.filter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentEditFilterBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.BaseEditFragment
import com.calculator.velrevel.soldemex.filter.MagiFilterType

class EditFilterFragment : BaseEditFragment<FragmentEditFilterBinding>() {

    private var fileEntity: FileEntity? = null

    private var sourceBitmap: Bitmap? = null

    private var filterType: MagiFilterType = MagiFilterType.NONE

    override fun onViewReady() {
        fileEntity = arguments?.getSerializable("args_file") as? FileEntity
        binding?.run {
            // If the file or its path is null, no image is set and neither button gets a listener,
            // so taps do nothing.
            fileEntity?.realFile?.path?.let {
                magiImageView.setImage(it, sourceBitmap)
                closeButton.setOnClickListener(this@EditFilterFragment)
                doneButton.setOnClickListener(this@EditFilterFragment)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentEditFilterBinding {
        return FragmentEditFilterBinding.inflate(inflater, parent, false)
    }

    /**
     * True only when filterType differs from NONE.
     */
    fun hasFilter() = filterType != MagiFilterType.NONE

    override fun onClick(v: View?) {
        binding?.run {
            if (v?.id == R.id.closeButton) {
                onClose()
                return
            }
            if (v?.id == R.id.doneButton) {
                // The capture delivers its result in a callback. Posting to the button runs
                // applyEditedBitmap on the main thread after the current message.
                magiImageView.captureBitmap { bitmap ->
                    doneButton.post {
                        applyEditedBitmap(bitmap!!)
                    }
                }
            }
        }
    }

    companion object {

    }

}
