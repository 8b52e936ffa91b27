/*
 * Shows a confirmation dialog with a title and an extra checkbox option. It reports both the
 * checkbox state and the confirm or cancel choice through a BooleanPairCallback. Tapping the
 * checkbox row toggles the box and keeps the dialog open; confirm and cancel report the state and
 * then dismiss it.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.BooleanPairCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserConfirmExtraDialogBinding

/**
 * When hideCheckbox is true, the checkbox row is hidden, but its current checked state is still
 * passed to the callback.
 */
class ConfirmExtraDialog(
    private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val hideCheckbox: Boolean,
    private val callback: BooleanPairCallback
) :
    BaseDialog<BrowserConfirmExtraDialogBinding>(ctx, R.style.NewDialogStyle) {

    constructor(
        context: Context,
        titleRes: Int,
        extraRes: Int,
        hideCheckbox: Boolean,
        callback: BooleanPairCallback
    ) : this(context, context.getString(titleRes), context.getString(extraRes), hideCheckbox, callback)

    private fun setupViews() {
        viewBinding.run {
            browserConfirmDialogConfirmTv.setOnClickListener(this@ConfirmExtraDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@ConfirmExtraDialog)
            extraConfirm.text = extra
            // The whole row is clickable, so a tap anywhere on it toggles the checkbox through
            // onClick.
            browserLayoutCheckbox.setOnClickListener(this@ConfirmExtraDialog)
            browserConfirmDialogTitle.text = title
            if (hideCheckbox) {
                browserLayoutCheckbox.isVisible = false
            }
        }
    }

    override fun inflateBinding() = BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(ctx))

    override fun onClick(v: View) {
        when (v.id) {
            // The early return keeps the dialog open so the user can still confirm or cancel.
            R.id.browser_layout_checkbox -> {
                viewBinding.extraConfirm.isChecked = !viewBinding.extraConfirm.isChecked
                return
            }
            R.id.browser_confirm_dialog_confirm_tv -> {
                // The first argument is the checkbox state and the second is true for confirm;
                // cancel passes false.
                callback.invoke(viewBinding.extraConfirm.isChecked, true)
                dismiss()
                return
            }
            R.id.browser_confirm_dialog_cancel_tv -> {
                callback.invoke(viewBinding.extraConfirm.isChecked, false)
                dismiss()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }
}
