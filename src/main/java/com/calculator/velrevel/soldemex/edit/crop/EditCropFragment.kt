/*
 * Shows an image in a crop view, lets the user rotate it, reset the crop window or crop it, and
 * passes the cropped bitmap to applyEditedBitmap. Instances come from newInstance, which puts the
 * file in the arguments bundle and sets the edit callback and source bitmap on the instance.
 * onViewReady reads the file back and chooses between showing that bitmap directly and loading the
 * file asynchronously. Either way, cropRect records the initial crop window once the image is set.
 * The reset button is shown whenever the crop window moves and hidden again after a reset.
 */
package com.calculator.velrevel.soldemex.edit.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.calculator.velrevel.R
import com.calculator.hideu.databinding.FragmentEditCropBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.BaseEditFragment
import com.calculator.velrevel.soldemex.edit.EditContract

class EditCropFragment : BaseEditFragment<FragmentEditCropBinding>() {

    /**
     * Set only through newInstance; when null, the image is loaded from the file instead.
     */
    private var sourceBitmap: Bitmap? = null

    private var fileEntity: FileEntity? = null

    /**
     * Initial crop window, captured right after the image is set.
     */
    private var cropRect: Rect? = null

    override fun onViewReady() {
        fileEntity = arguments?.getSerializable("args_file") as? FileEntity
        binding?.run {

            // Files of 10 MB or more are loaded asynchronously from disk instead of the in-memory bitmap
            val isLargeImage = (fileEntity?.realFile?.length() ?: 0L) >= 10 * 1024 * 1024

            // The bitmap is used only if it exists, the file is non-empty and the file is under 10
            // MB. For example, a 5 MB file with a bitmap is shown directly, while a 12 MB file, or
            // a missing file that reads as length 0, is loaded from disk.
            if (sourceBitmap != null &&
                (fileEntity?.realFile?.length() ?: 0L) > 0 &&
                !isLargeImage
            ) {
                cropImageView.setImageBitmap(sourceBitmap)
                cropRect = cropImageView.cropRect
            } else {
                cropImageView.setImageUriAsync(Uri.fromFile(fileEntity?.realFile))
                // The crop window only exists after the async load finishes, so it is read in this
                // listener.
                cropImageView.setOnSetImageUriCompleteListener { _, _, _ ->
                    cropRect = cropImageView.cropRect
                }
            }
            cropImageView.setOnCropWindowChangedListener {
                resetButton.isVisible = true
            }

            rotateButton.setOnClickListener(this@EditCropFragment)
            resetButton.setOnClickListener(this@EditCropFragment)
            closeButton.setOnClickListener(this@EditCropFragment)
            doneButton.setOnClickListener(this@EditCropFragment)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentEditCropBinding {
        return FragmentEditCropBinding.inflate(inflater, parent, false)
    }

    override fun onClick(v: View?) {
        binding?.run {
            when (v?.id) {
                // Each tap rotates by -90 degrees, so four taps bring the image back to where it
                // started.
                R.id.rotateButton -> cropImageView.rotateImage(-90)
                R.id.resetButton -> {
                    cropImageView.resetCropRect()
                    resetButton.isVisible = false
                }

                R.id.closeButton -> onClose()
                // If the view returns no cropped image, the tap does nothing.
                R.id.doneButton -> cropImageView.croppedImage?.let { applyEditedBitmap(it) }
            }
        }
    }

    companion object {
        fun newInstance(
            editContract: EditContract, file: FileEntity?, sourceBitmap: Bitmap?
        ): EditCropFragment {
            val bundle = Bundle().apply {
                putSerializable("args_file", file)
            }
            return EditCropFragment().apply {
                arguments = bundle
                editCallback = editContract
                this.sourceBitmap = sourceBitmap
            }
        }
    }
}
