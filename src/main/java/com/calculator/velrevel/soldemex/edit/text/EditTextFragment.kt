/*
 * Lets the user place text stickers on a photo and then bakes them into it. onViewReady reads the
 * file argument and loads the source bitmap, then sets up the color list, the sticker view and the
 * keyboard watcher. Selecting a sticker raises the keyboard, and the keyboard's open and close
 * callbacks show, prefill and clear the input bar. Confirming the input writes the typed text onto
 * the current sticker. On apply, the sticker view's bitmap is matched in size to the photo, drawn
 * over it and handed to applyEditedBitmap.
 */
package com.calculator.velrevel.soldemex.edit.text

import galbetor.AppUtils2
import kotlin.properties.Delegates
import galbetor.ImageUtils
import galbetor.SoftKeyboardDetector
import galbetor.TextSticker
import galbetor.TransformableDrawable
import galbetor.hideKeyboard
import galbetor.setSize
import galbetor.showKeyboard
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.hideu.databinding.FragmentEditTextBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.BaseEditFragment
import com.calculator.velrevel.soldemex.edit.EditContract
import com.calculator.velrevel.soldemex.edit.view.sticker.StickerOperationListener

class EditTextFragment : BaseEditFragment<FragmentEditTextBinding>(), SoftKeyboardDetector.KeyboardListener {
    /**
     * Read by addTextSticker; the notNull delegate throws if it is read before setupColorPicker
     * assigns the initial red.
     */
    private var textColor: Int by Delegates.notNull()
    private var file: FileEntity? = null
    /**
     * Either handed in by newInstance or decoded in loadBitmap; mergeBitmaps may replace it with a
     * rescaled copy.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Created in setupKeyboardWatcher and stopped in onDestroyView, so onViewReady must have run
     * before the view is destroyed.
     */
    private lateinit var keyboardWatcher: SoftKeyboardDetector

    private fun applyEdit() {
        binding?.let {
            it.stickerView.isLocked = true
            val bitmap = it.stickerView.bitmap
            mergeBitmaps(bitmap!!)
        }
    }

    private fun mergeBitmaps(bitmap: Bitmap) {
        var canvasBitmap = bitmap
        // Only widths are compared: whichever bitmap is narrower is scaled to the other's width
        // and height, so both are drawn at the origin at one size. For example, a 1080-wide
        // overlay on a 3000-wide photo is scaled up to the photo's dimensions, while a 3000-wide
        // overlay on a 1080-wide photo enlarges the photo instead.
        if (canvasBitmap.width > sourceBitmap!!.width) {
            sourceBitmap = ImageUtils.scaleBitmap(canvasBitmap.width, canvasBitmap.height, sourceBitmap!!)
        } else if (canvasBitmap.width < sourceBitmap!!.width) {
            canvasBitmap = ImageUtils.scaleBitmap(sourceBitmap!!.width, sourceBitmap!!.height, canvasBitmap)
        }
        // The output takes the possibly rescaled photo's size, with the photo drawn first and the
        // text overlay on top of it.
        val mergedBitmap = Bitmap.createBitmap(sourceBitmap!!.width, sourceBitmap!!.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mergedBitmap)
        canvas.drawBitmap(sourceBitmap!!, 0f, 0f, null)
        canvas.drawBitmap(canvasBitmap, 0f, 0f, null)
        // The overlay is recycled once it has been drawn; only mergedBitmap goes on to
        // applyEditedBitmap.
        canvasBitmap.recycle()
        applyEditedBitmap(mergedBitmap)
    }

    private fun addTextSticker(text: String) {
        val sticker = TextSticker(requireContext())
        sticker.setText(text)
        sticker.setTextColor(textColor)
        sticker.setAlignment(Layout.Alignment.ALIGN_CENTER)
        // updateTextLayout runs after text, color and alignment are all set, just as
        // confirmTextInput calls it after changing the text.
        sticker.updateTextLayout()
        binding?.apply {
            stickerView.addSticker(sticker)
        }
    }

    private fun loadBitmap() {
        binding?.apply {
            // A bitmap passed through newInstance takes priority; the file path is decoded only
            // when none was given.
            if (sourceBitmap == null) {
                var result = file?.realFile?.path?.let { ImageUtils.decodeRotatedBitmap(it) }
                sourceBitmap = result
            }
            if (sourceBitmap == null) {
                // With neither source available, the user is told and the fragment closes.
                AppUtils2.showToast(R.string.photo_not_find)
                onClose()
            }
            Glide.with(this@EditTextFragment)
                .load(sourceBitmap)
                .into(photoImageView)
        }
    }

    private fun setupKeyboardWatcher() {
        binding?.apply {
            keyboardWatcher = SoftKeyboardDetector(contentLayout)
            keyboardWatcher.setKeyboardListener(this@EditTextFragment)

            // The keyboard's Done action commits the text just like the input bar's done button;
            // returning true consumes that action, and other actions are left to the default
            // handling.
            editText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmTextInput()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setupStickerView() {
        // No photo could be loaded; the fragment is already closing
        if (sourceBitmap == null) return
        var viewContentWidth: Int
        var viewContentHeight: Int
        // Width-to-height ratio of the photo. Landscape or square photos fill the screen width
        // minus 20dp on each side, and the height follows from the ratio. For example, with a
        // 1080px screen and 20dp = 60px, a 2000x1000 photo (ratio 2) gets 960x480.
        val ratio = sourceBitmap!!.width * 1.0f / sourceBitmap!!.height.toFloat() * 1.0f
        if (sourceBitmap!!.width >= sourceBitmap!!.height) {
            viewContentWidth = ImageUtils.screenWidth - ImageUtils.dpToPx(20f) - ImageUtils.dpToPx(20f)
            viewContentHeight = (viewContentWidth / ratio).toInt()
        } else {
            // Portrait photos take a height of the padded width divided by 0.75, and the width
            // follows from the ratio. For example, 1000x2000 (ratio 0.5) gives a height of 960 /
            // 0.75 = 1280 and a width of 640.
            viewContentHeight = ((ImageUtils.screenWidth - ImageUtils.dpToPx(20f) - ImageUtils.dpToPx(20f)) / 0.75f).toInt()
            viewContentWidth = (viewContentHeight * ratio).toInt()
        }

        binding?.apply {
            stickerView.setSize(viewContentWidth, viewContentHeight)

            // Selecting a sticker raises the keyboard, which leads to onKeyboardOpened;
            // deselecting lowers it, which leads to onKeyboardClosed.
            stickerView.setOnStickerOperationListener(object : StickerOperationListener() {
                override fun onStickerSelected(sticker: TransformableDrawable?) {
                    super.onStickerSelected(sticker)
                    editText.showKeyboard()
                }

                override fun onStickerDeselected(sticker: TransformableDrawable?) {
                    super.onStickerDeselected(sticker)
                    editText.hideKeyboard()
                }
            })

            // Posted rather than run at once, so the placeholder sticker is added on a later pass
            // of the message queue, after setSize has been requested.
            stickerView.post {
                addTextSticker(resources.getString(R.string.edit_enter_text))
            }
        }
    }

    private fun setupColorPicker() {
        binding?.apply {
            // Red matches the adapter's initially selected first entry.
            textColor = resources.getColor(R.color.edit_text_color_red)

            colorRecycler.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            val adapter = TextColorAdapter(context)
            colorRecycler.adapter = adapter
            adapter.setColorChangeListener(object : TextColorAdapter.ColorChangeListener {
                override fun onColorChanged(name: String, color: Int) {
                    colorName.text = name
                    textColor = color

                    // Only a selected text sticker is recolored; textColor changes in any case and
                    // applies to stickers added later.
                    val sticker0 = stickerView.currentSticker
                    if (sticker0 is TextSticker) {
                        sticker0.setTextColor(color)
                    }
                    stickerView.refresh()
                }
            })
        }
    }


    override fun onKeyboardClosed() {
        binding?.apply {
            inputLayout.translationY = 0.0f
            inputLayout.visibility = View.GONE
            // Cleared here so that a reopened keyboard starts empty unless onKeyboardOpened
            // prefills it.
            editText.setText("")
        }
    }

    override fun onKeyboardOpened(keyboardHeight: Int) {
        binding?.apply {
            inputLayout.visibility = View.VISIBLE

            val sticker = stickerView.currentSticker
            // Prefills the field only with real text; a sticker still showing the placeholder
            // leaves the field empty for typing.
            if (sticker is TextSticker && (sticker.text != null && sticker.text != resources.getString(R.string.edit_enter_text))) {
                editText.setText((stickerView.currentSticker as TextSticker).text)
                // Puts the cursor after the prefilled text.
                editText.setSelection(editText.text.length)
            }
        }
    }

    private fun closeTextInput() {
        binding?.apply {
            editText.hideKeyboard()
            stickerView.deselectSticker()
        }
    }

    private fun confirmTextInput() {
        binding?.apply {
            val textLength = editText.text.toString().length
            // Empty input acts as cancel: the keyboard closes and the sticker is deselected,
            // leaving its text unchanged.
            if (textLength > 0) {
                editText.hideKeyboard()
                val sticker = stickerView.currentSticker
                if (sticker is TextSticker) {
                    sticker.setText(editText.text.toString())
                }

                val sticker1 = stickerView.currentSticker
                if (sticker1 is TextSticker) {
                    sticker1.updateTextLayout()
                }

                stickerView.refresh()
            } else {
                closeTextInput()
            }
        }
    }


    override fun onClick(v: View?) {
        binding?.apply {
            when (v?.id) {
                R.id.closeButton -> onClose()
                R.id.doneButton -> applyEdit()
                R.id.addTextButton -> {
                    // The keyboard is raised before the new placeholder sticker is added.
                    editText.showKeyboard()
                    addTextSticker(resources.getString(R.string.edit_enter_text))
                }

                R.id.inputCloseButton -> {
                    closeTextInput()
                }

                R.id.inputDoneButton -> {
                    confirmTextInput()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardWatcher.stopListening()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditTextBinding {
        return FragmentEditTextBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Order matters: the file is read before loadBitmap needs it, sourceBitmap must exist
        // before setupStickerView sizes the view, and the keyboard watcher is created here because
        // onDestroyView uses it.
        file = arguments?.getSerializable("args_file") as? FileEntity
        loadBitmap()
        setupColorPicker()
        setupStickerView()
        setupKeyboardWatcher()
        binding?.apply {
            closeButton.setOnClickListener(this@EditTextFragment)
            doneButton.setOnClickListener(this@EditTextFragment)
            addTextButton.setOnClickListener(this@EditTextFragment)
            inputCloseButton.setOnClickListener(this@EditTextFragment)
            inputDoneButton.setOnClickListener(this@EditTextFragment)
        }
    }

    companion object {
        /**
         * Only the file goes into the arguments bundle, under the args_file key that onViewReady
         * reads back; the bitmap and callback are set directly on fields.
         */
        fun newInstance(editContract: EditContract, file: FileEntity?, bitmap: Bitmap?): EditTextFragment {
            val bundle = Bundle()
            bundle.putSerializable("args_file", file)
            val fragment = EditTextFragment()
            fragment.arguments = bundle
            fragment.editCallback = editContract
            fragment.sourceBitmap = bitmap
            return fragment
        }
    }
}
