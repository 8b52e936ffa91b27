package com.calculator.velrevel.browser.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserConfirmExtraDialogBinding

/**
 * Shows a title, a checkbox labelled with `extra`, and OK/Cancel buttons. The callback's first
 * argument is the checkbox state and the second is true for OK and false for Cancel.
 */
class ExtraConfirmDialog(
    private val context: Context,
    private val title: String,
    private val extra: String,
    private val hideCancel: Boolean,
    private val callback: (yes: Boolean, apply: Boolean) -> Unit
) : BaseDialog<BrowserConfirmExtraDialogBinding>(context, R.style.dialog) {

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
            ok.setOnClickListener(this@ExtraConfirmDialog)
            cancel.setOnClickListener(this@ExtraConfirmDialog)
            checkExtra.text = extra
            clickExtra.setOnClickListener(this@ExtraConfirmDialog)
            tvTitle.text = title
            // Only the `clickExtra` row is hidden here. The cancel button stays visible.
            if (hideCancel) {
                clickExtra.visibility = View.GONE
            }
        }
    }

    override fun createBinding(): BrowserConfirmExtraDialogBinding {
        return BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ok -> {
                // The checkbox is read at click time, so the callback gets the state the user left
                // it in, before the dialog is dismissed.
                callback(binding.checkExtra.isChecked, true)
                dismiss()
            }

            R.id.cancel -> {
                callback(binding.checkExtra.isChecked, false)
                dismiss()
            }

            // Tapping the whole row toggles the checkbox, so the label area is clickable too.
            R.id.clickExtra -> {
                binding.checkExtra.isChecked = !binding.checkExtra.isChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        setupViews()
    }
}
