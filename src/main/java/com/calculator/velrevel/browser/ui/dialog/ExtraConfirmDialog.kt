/*
 * Shows a dialog with a title, a checkable extra option and confirm and cancel buttons, and
 * reports the outcome through the callback. onCreate applies the window layout and then wires the
 * views. The dialog itself handles every click. Tapping the checkbox row toggles the checkbox,
 * while confirm or cancel passes the checkbox state and which button was pressed, then dismisses
 * the dialog.
 */
package com.calculator.velrevel.browser.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserConfirmExtraDialogBinding

class ExtraConfirmDialog(
    private val context: Context,
    private val title: String,
    private val extra: String,
    private val hideCancel: Boolean,
    private val callback: (yes: Boolean, apply: Boolean) -> Unit
) : BaseDialog<BrowserConfirmExtraDialogBinding>(context, R.style.dialog) {

    /**
     * Both string resource IDs are resolved with the given context before delegating, so the text
     * is fixed when the dialog is built.
     */
    constructor(
        context: Context,
        @StringRes titleId: Int,
        @StringRes extraId: Int,
        hideCancel: Boolean,
        callback: (yes: Boolean, apply: Boolean) -> Unit
    ) : this(
        context,
        context.getString(titleId),
        context.getString(extraId),
        hideCancel,
        callback
    )

    private fun setupViews() {
        with(binding) {
            // One listener serves all three views, and onClick tells them apart by view id.
            browserConfirmDialogConfirmTv.setOnClickListener(this@ExtraConfirmDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@ExtraConfirmDialog)
            extraConfirm.text = extra
            browserLayoutCheckbox.setOnClickListener(this@ExtraConfirmDialog)
            browserConfirmDialogTitle.text = title
            // Only the checkbox row is hidden here. The cancel button stays visible.
            if (hideCancel) {
                browserLayoutCheckbox.visibility = View.GONE
            }
        }
    }

    override fun createBinding(): BrowserConfirmExtraDialogBinding {
        return BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_confirm_dialog_confirm_tv -> {
                // The first argument is the checkbox state, whatever the button, and true in the
                // second argument marks the confirm button.
                callback(binding.extraConfirm.isChecked, true)
                dismiss()
            }

            R.id.browser_confirm_dialog_cancel_tv -> {
                // The cancel button reports the same checkbox state, with false marking cancel.
                callback(binding.extraConfirm.isChecked, false)
                dismiss()
            }

            R.id.browser_layout_checkbox -> {
                // The checkbox flips on each tap of its row, so the whole row works as its toggle.
                binding.extraConfirm.isChecked = !binding.extraConfirm.isChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }
}
