/*
 * Validates each edit in the rename field: it truncates input beyond the allowed length, flags
 * names already in the dialog's nameArray, and sets the confirm button through
 * RenameDialog.updateConfirmButton. The allowed length is the larger of maxLength and baseLength,
 * a shared counter that starts at the prefilled name's length and can only shrink toward what the
 * user has typed.
 */
package com.calculator.hideu.magicam.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calculator.hideu.R
import com.calculator.velrevel.databinding.DialogRenameBinding

/**
 * Limits the input length, shows hints for too long or already existing names
 * and enables the confirm button accordingly.
 */
class RenameDialogTextWatcher(
    private val baseLength: kotlin.jvm.internal.Ref.IntRef,
    private val maxLength: Int,
    private val binding: DialogRenameBinding,
    private val dialog: RenameDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused
    }

    override fun afterTextChanged(editable: Editable?) {
        val inputText = editable?.toString()
        val inputLength = inputText?.length ?: 0
        // Example: a 50-character original name with maxLength 42 allows 50 characters until the
        // user deletes text.
        val maxAllowedLength = maxOf(baseLength.element, maxLength)

        if (inputLength > maxAllowedLength) {
            // Detached during setText so the replacement text does not re-enter this method.
            binding.etRename.removeTextChangedListener(dialog.textWatcher)
            val truncated = inputText?.substring(0, maxAllowedLength)
            binding.etRename.setText(truncated)
            binding.etRename.setSelection(binding.etRename.text.length)
            binding.etRename.addTextChangedListener(dialog.textWatcher)

            binding.tvInputTips.visibility = View.VISIBLE
            binding.tvInputTips.text = dialog.resources.getString(R.string.dialog_content_rename_error)

            val isTrimmedTextNotEmpty = inputText != null && inputText.trim().isNotEmpty()
            if (isTrimmedTextNotEmpty) {
                dialog.updateConfirmButton(baseLength.element <= maxAllowedLength)
            } else {
                dialog.updateConfirmButton(false)
            }
        } else {
            // Compares the trimmed input, without its extension, case-sensitively.
            if (dialog.nameArray?.any { it == inputText?.trim() } == true) {
                binding.tvInputTips.visibility = View.VISIBLE
                binding.tvInputTips.text = dialog.resources.getString(R.string.common_tips_name_exist_hard)
                dialog.updateConfirmButton(false)
            } else {
                binding.tvInputTips.visibility = View.GONE
                val isTrimmedTextNotEmpty = inputText != null && inputText.trim().isNotEmpty()
                dialog.updateConfirmButton(isTrimmedTextNotEmpty)
            }
        }

        // Lowers the allowance for good: after a 50-character name is shortened to 45, baseLength
        // becomes 45, and retyping cannot go past that.
        if (inputLength < baseLength.element) {
            baseLength.element = inputLength
        }
        // While the base is still over maxLength, the error stays and confirm is disabled, so an
        // over-long name must be cut down to maxLength before it can be saved, even unchanged.
        if (baseLength.element > maxLength) {
            binding.tvInputTips.visibility = View.VISIBLE
            binding.tvInputTips.text = dialog.resources.getString(R.string.dialog_content_rename_error)
            dialog.updateConfirmButton(false)
        }
    }
}
