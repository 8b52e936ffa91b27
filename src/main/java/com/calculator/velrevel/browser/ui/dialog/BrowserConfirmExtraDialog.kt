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
 * Confirm dialog with an extra checkbox row. The callback receives (checkbox checked, confirmed).
 */
class BrowserConfirmExtraDialog(
    private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val hideCheckbox: Boolean,
    private val callback: (Boolean, Boolean) -> Unit
) : BaseDialog<BrowserConfirmExtraDialogBinding>(ctx, R.style.DialogNoBackground) {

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

    /**
     * Window layout is set up after super.onCreate and before the views are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowLayout()
        initViews()
    }

    private fun initViews() {
        binding.apply {
            messageText.setOnClickListener(this@BrowserConfirmExtraDialog)
            titleText.setOnClickListener(this@BrowserConfirmExtraDialog)
            checkBox.text = extra
            // Tapping anywhere on the extra row toggles the checkbox, not only the box itself.
            extraFrame.setOnClickListener(this@BrowserConfirmExtraDialog)
            confirmText.text = title
            // When hidden, the callback still receives checkBox.isChecked, which the user can no
            // longer change.
            if (hideCheckbox) {
                extraFrame.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Only the two buttons dismiss the dialog. Toggling the extra row keeps it open.
        when (v.id) {
            R.id.title_text -> {
                // title_text is the negative button and reports false.
                callback.invoke(binding.checkBox.isChecked, false)
                dismiss()
            }

            R.id.message_text -> {
                // message_text is the positive button and reports true.
                callback.invoke(binding.checkBox.isChecked, true)
                dismiss()
            }

            R.id.extra_frame -> {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }
        }
    }
}
