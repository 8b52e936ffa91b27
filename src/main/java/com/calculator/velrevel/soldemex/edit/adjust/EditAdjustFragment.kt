/*
 * Lets the user tune the brightness, contrast, saturation and color temperature of one image. A
 * horizontal list from MagiAdjustAdapter picks which adjustment is active, and the slider's scroll
 * values go to the PhotoEnhanceView for that adjustment. Each adjustment's last slider value is
 * kept in its own field, so switching back restores it. The view reports reaching its minimum or
 * maximum, which lights the slider's matching edge until the next switch resets it. Done passes
 * the view's current bitmap to applyEditedBitmap, and close calls onClose.
 */
package com.calculator.velrevel.soldemex.edit.adjust

import galbetor.ImageUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentEditAdjustBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.BaseEditFragment
import com.calculator.velrevel.soldemex.edit.EditContract
import com.calculator.velrevel.soldemex.filter.MagiFilterType
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView

class EditAdjustFragment : BaseEditFragment<FragmentEditAdjustBinding>() {
    private var sourceBitmap: Bitmap? = null
    private var fileEntity: FileEntity? = null
    /**
     * Starts on BRIGHTNESS, matching the adapter's initially selected item.
     */
    private var currentFilterType = MagiFilterType.BRIGHTNESS
    private val defaultValue = 127
    private val defaultColorTemperature = 69
    /**
     * Raw slider positions per adjustment, reapplied to the slider by updateSliderValues; the
     * label shows the view's own display value instead.
     */
    private var brightness = 127
    private var contrast = 127
    private var saturation = 127
    private var colorTemperature = 69

    companion object {
        fun newInstance(
            editContract: EditContract, entity: FileEntity?, sourceBitmap: Bitmap?
        ) = EditAdjustFragment().apply {
            // Only the entity goes into the arguments bundle; the callback and the bitmap are set
            // directly on the instance's fields.
            this.arguments = Bundle().apply { putSerializable("args_file", entity) }
            this.editCallback = editContract
            this.sourceBitmap = sourceBitmap
        }
    }

    private fun applyAdjustValue(value: Int) {
        val binding = binding ?: return
        // Types other than the four adjustments, such as NONE, fall to the empty branch and change
        // nothing.
        when (currentFilterType) {
            MagiFilterType.BRIGHTNESS -> {
                binding.photoEnhanceView.setBrightness(value)
                brightness = value
                binding.progressText.text = binding.photoEnhanceView.brightnessDisplay.toString()
            }

            MagiFilterType.CONTRAST -> {
                binding.photoEnhanceView.setContrast(value)
                contrast = value
                binding.progressText.text = binding.photoEnhanceView.contrastDisplay.toString()
            }

            MagiFilterType.SATURATION -> {
                binding.photoEnhanceView.setSaturation(value)
                saturation = value
                binding.progressText.text = binding.photoEnhanceView.saturationDisplay.toString()
            }

            MagiFilterType.COLOR_TEMPERATURE -> {
                binding.photoEnhanceView.colorTemperature = value
                colorTemperature = value
                binding.progressText.text =
                    binding.photoEnhanceView.colorTemperatureDisplay.toString()
            }

            else -> {
            }
        }
    }

    private fun setupAdjustList() {
        val binding = binding ?: return
        val linearLayoutManager = LinearLayoutManager(
            context
        )
        // 0 is the horizontal orientation constant.
        linearLayoutManager.orientation = 0
        binding.adjustRecycler.layoutManager = linearLayoutManager
        val adapter = MagiAdjustAdapter(context)
        binding.adjustRecycler.adapter = adapter
        adapter.setAdjustChangeListener(object : MagiAdjustAdapter.AdjustChangeListener {
            override fun onAdjustChanged(
                childView: View, adjustType: MagiFilterType, name: String
            ) {
                currentFilterType = adjustType
                binding.adjustName.text = name
                // Restores the slider to the stored value for the new type before the list
                // scrolls. For the centering scroll, a 200 px item at x 700 on a 1080 px screen
                // moves by 700 - (1080 - 200) / 2 = 260 px, so its left edge lands at 440 and its
                // center at 540.
                updateSliderValues()
                // Scroll so the tapped item ends up centered on screen
                binding.adjustRecycler.smoothScrollBy(
                    (childView.x - (ImageUtils.getScreenWidth() - childView.width) / 2).toInt(), 0
                )
            }
        })
    }

    private fun loadPreviewBitmap() {
        val binding = binding ?: return
        // A bitmap handed in through newInstance is used first; the file at the entity's path is
        // decoded, with its rotation applied, only when there is none.
        var decodeRotatedBitmap = sourceBitmap
        if (decodeRotatedBitmap != null) {
            binding.photoEnhanceView.bitmap = decodeRotatedBitmap
            return
        }
        decodeRotatedBitmap = ImageUtils.decodeRotatedBitmap(fileEntity?.realFile?.path)
        binding.photoEnhanceView.bitmap = decodeRotatedBitmap
    }

    private fun updateSliderValues() {
        val binding = binding ?: return
        when (currentFilterType) {
            MagiFilterType.BRIGHTNESS -> {
                binding.progressText.text = binding.photoEnhanceView.brightnessDisplay.toString()
                binding.horizontalProgress.setCurrentValue(brightness)
            }

            MagiFilterType.CONTRAST -> {
                binding.progressText.text = binding.photoEnhanceView.contrastDisplay.toString()
                binding.horizontalProgress.setCurrentValue(contrast)
            }

            MagiFilterType.SATURATION -> {
                binding.progressText.text = binding.photoEnhanceView.saturationDisplay.toString()
                binding.horizontalProgress.setCurrentValue(saturation)
            }

            MagiFilterType.COLOR_TEMPERATURE -> {
                binding.progressText.text =
                    binding.photoEnhanceView.colorTemperatureDisplay.toString()
                binding.horizontalProgress.setCurrentValue(colorTemperature)
            }

            else -> {
            }
        }
        // Both edge flags are cleared on every refresh, so an extreme reached under one adjustment
        // does not stay lit after switching to another.
        binding.horizontalProgress.setLeftExtremes(false)
        binding.horizontalProgress.setRightExtremes(false)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentEditAdjustBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // The entity must be read first, because loadPreviewBitmap falls back on its file when no
        // bitmap was passed in.
        fileEntity = arguments?.getSerializable("args_file") as? FileEntity
        loadPreviewBitmap()
        updateSliderValues()
        setupAdjustList()
        binding?.let {
            // Each slider scroll value goes to applyAdjustValue, which targets whichever type is
            // current at that moment.
            it.horizontalProgress.setScrollingListener { value -> applyAdjustValue(value) }
            it.photoEnhanceView.setOnReachExtremesListener(object :
                PhotoEnhanceView.OnReachExtremesListener {
                override fun onMaxReached() {
                    it.horizontalProgress.setRightExtremes(true)
                }

                override fun onMinReached() {
                    it.horizontalProgress.setLeftExtremes(true)
                }
            })
            it.closeButton.setOnClickListener(this)
            it.doneButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val binding = binding ?: return
        when (v?.id) {
            R.id.closeButton -> {
                onClose()
            }

            R.id.doneButton -> {
                // If the view holds no bitmap, tapping done does nothing.
                binding.photoEnhanceView?.bitmap?.let {
                    applyEditedBitmap(it)
                }
            }
        }
    }
}
