/*
 * Shows a confirmation dialog with an extra checkbox option and reports both its checked state and
 * the user's choice through callback(checked, confirmed). The convenience constructor resolves
 * resource ids to strings, and onCreate sets up the window before binding texts and listeners.
 * Tapping the checkbox row toggles the box and leaves the dialog open. Either button reports both
 * values and then dismisses.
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

class BrowserConfirmExtraDialog(
    private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val hideCheckbox: Boolean,
    private val callback: (Boolean, Boolean) -> Unit
) : BaseDialog<BrowserConfirmExtraDialogBinding>(ctx, R.style.DialogNoBackground) {

    /**
     * Resolves the title and the extra-option label from string resources, and passes hideCheckbox
     * through unchanged.
     */
    constructor(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes extraRes: Int,
        hideCheckbox: Boolean,
        callback: (Boolean, Boolean) -> Unit
    ) : this(
        context,
        context.getString(titleRes),
        context.getString(extraRes),
        hideCheckbox,
        callback
    )

    override fun createBinding() =
        BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(ctx))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        initViews()
    }

    /**
     * The dialog itself is the click listener for both buttons and the checkbox row, so onClick
     * tells them apart by view id.
     */
    private fun initViews() {
        binding.apply {
            browserConfirmDialogConfirmTv.setOnClickListener(this@BrowserConfirmExtraDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@BrowserConfirmExtraDialog)
            extraConfirm.text = extra
            browserLayoutCheckbox.setOnClickListener(this@BrowserConfirmExtraDialog)
            browserConfirmDialogTitle.text = title
            // Hiding the row only removes it from view; both buttons still report
            // extraConfirm.isChecked, whatever state it holds.
            if (hideCheckbox) {
                browserLayoutCheckbox.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_confirm_dialog_cancel_tv -> {
                // browser_confirm_dialog_cancel_tv is the negative button and reports false.
                callback.invoke(binding.extraConfirm.isChecked, false)
                dismiss()
            }

            R.id.browser_confirm_dialog_confirm_tv -> {
                // browser_confirm_dialog_confirm_tv is the positive button and reports true.
                callback.invoke(binding.extraConfirm.isChecked, true)
                dismiss()
            }

            // Flips the checkbox without dismissing, so the user can change it before choosing;
            // for example, two taps leave it as it started.
            R.id.browser_layout_checkbox -> {
                binding.extraConfirm.isChecked = !binding.extraConfirm.isChecked
            }
        }
    }
}
