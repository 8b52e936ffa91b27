/*
 * Provides a rename dialog that collects a new name, checks it on every edit and passes it to a
 * caller-supplied callback. The nested text watcher caps input at 128 characters, flags names
 * already in nameArray and toggles the confirm button's look and clickability. On confirm, the
 * trimmed name and the dialog go to the callback. The dialog does not dismiss itself there, so
 * closing it is left to the callback.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import galbetor.HideUtils
import galbetor.moveCursorToEnd
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogRenameBinding

class RenameDialog2(
    private val ctx: Context,
    private val nameArray: Array<String>,
    cancelOnTouch: Boolean = false,
    private val callback: (String, Dialog) -> Unit
) : BaseDialog<DialogRenameBinding>(
    ctx,
    R.style.CommonDialogTheme, cancelOnTouch = cancelOnTouch
) {

    override fun createBinding(): DialogRenameBinding {
        return DialogRenameBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowLayout()
        initViews()
    }

    /**
     * Kept so the watcher can detach and reattach this exact instance while it rewrites the text.
     */
    private var textWatcher: TextWatcher? = null
    private fun initViews() {
        binding.tvTitle.text = context.getString(R.string.rename)
        binding.etRename.moveCursorToEnd()
        binding.etRename.hint = context.getString(R.string.enter_file_name)
        // Confirm starts inactive until the watcher sees a usable name.
        applyConfirmEnabled(false)
        val tw = NameTextWatcher(binding, this)
        binding.etRename.addTextChangedListener(tw)
        this.textWatcher = tw
        binding.btnConfirm.setOnClickListener {
            val name = binding.etRename.text.toString().trim()

            // The name is already trimmed, so whitespace-only input ends up here and shows a
            // toast.
            if (name.isNullOrBlank()) {
                HideUtils.showToast(R.string.toast_enter_name)
            } else {
                callback(name, this)
            }
        }
        binding.btnCancel.apply {
            setOnClickListener { dismiss() }
        }
        // Posting to the field's queue runs the keyboard request after onCreate has returned.
        binding.etRename.postDelayed({ HideUtils.showKeyboard(ctx, binding.etRename) }, 100)
    }

    /**
     * Only clickability and alpha change (0.3 when off); isEnabled is left untouched.
     */
    private fun applyConfirmEnabled(enabled: Boolean) {
        binding.btnConfirm.apply {
            isClickable = enabled
            alpha = if (enabled) 1f else 0.3f
        }
    }

    private class NameTextWatcher(
        private val binding: DialogRenameBinding,
        private val dialog: RenameDialog2
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString()
            // Names longer than 128 characters are cut back to 128
            if ((text?.length ?: 0) > 128) {
                // Without detaching, setText would call afterTextChanged again from inside itself.
                binding.etRename.removeTextChangedListener(dialog.textWatcher)
                val sub = text?.substring(0, 128)
                binding.etRename.setText(sub)
                // setText resets the cursor, so it is moved back to the end.
                binding.etRename.setSelection(binding.etRename.text.length)
                binding.etRename.addTextChangedListener(dialog.textWatcher)
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text =
                    dialog.ctx.resources.getString(R.string.exceeding_max_length)
                // On this path the duplicate check is skipped: 130 typed characters become 128 and
                // show the length tip, and confirm turns on if the text is not blank.
                val noEmpty = (text?.trim()?.isNotEmpty() ?: false)
                dialog.applyConfirmEnabled(noEmpty)
                return
            }
            val trimmed = text?.trim()
            // An exact, case-sensitive match on trimmed text, so "Trip " matches an existing
            // "Trip".
            if (dialog.nameArray.any { it == trimmed }) {
                binding.tvTip.visibility = View.VISIBLE
                binding.tvTip.text =
                    dialog.ctx.resources.getString(R.string.toast_enter_album_name_exists)
                dialog.applyConfirmEnabled(false)
            } else {
                binding.tvTip.visibility = View.GONE
                val enabled = (text?.trim()?.isNotEmpty() ?: false)
                dialog.applyConfirmEnabled(enabled)
            }
        }
    }
}
