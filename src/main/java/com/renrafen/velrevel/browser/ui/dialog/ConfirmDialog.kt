/*
 * Shows a modal yes/no confirmation with a title, optional body text and two labelled buttons, and
 * reports the choice through one callback. Both secondary constructors only resolve string
 * resources and delegate to the primary one. After the window is set up, setupViews fills the
 * binding from the stored strings and registers this dialog for both buttons, whose onClick sends
 * true or false and then closes the dialog.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.UnaryFunction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmDialogBinding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseDialog

class ConfirmDialog(
        private val ctx: Context,
        private val title: String,
        private val content: String? = null,
        private val cancelText: String = ctx.getString(R.string.browser_cancel),
        private val okText: String = ctx.getString(R.string.browser_yes),
        private val callback: UnaryFunction<in Boolean?, Unit>
) : BrowserBaseDialog<Browser2ConfirmDialogBinding>(ctx, R.style.Browser2DialogStyle), View.OnClickListener {

    /**
     * Title-only form: content stays null, so the body is hidden, and the buttons fall back to the
     * browser_cancel and browser_yes labels.
     */
    constructor(context: Context, @StringRes titleResId: Int, callback: UnaryFunction<in Boolean?, Unit>) : this(
            context,
            context.getString(titleResId),
            callback = callback,
    )

    constructor(
            context: Context,
            @StringRes titleResId: Int,
            content: String,
            @StringRes cancelTextResId: Int,
            @StringRes okTextResId: Int,
            callback: UnaryFunction<in Boolean?, Unit>
    ) : this(
            context,
            context.getString(titleResId),
            content,
            context.getString(cancelTextResId),
            context.getString(okTextResId),
            callback
    )

    override fun createBinding(): Browser2ConfirmDialogBinding {
        return Browser2ConfirmDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            browserConfirmDialogConfirmTv.setOnClickListener(this@ConfirmDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@ConfirmDialog)
            browserConfirmDialogTitle.text = title
            browserConfirmDialogCancelTv.text = cancelText
            browserConfirmDialogConfirmTv.text = okText
            // A null content becomes an empty string, and any blank text, whitespace included,
            // hides the body with GONE, which also frees its layout space.
            contentTv.text = content ?: ""
            if (contentTv.text.isNullOrBlank()) {
                contentTv.visibility = View.GONE
            }
        }
    }


    /**
     * The argument is a color resource ID resolved through ctx, not a raw color value.
     */
    fun setOkTextColor(id: Int) {
        binding.browserConfirmDialogConfirmTv.setTextColor(ContextCompat.getColor(ctx, id))
    }

    override fun onClick(v: View) {
        // Buttons are told apart by view ID, so these IDs must match the confirm and cancel views in
        // the layout.
        if (v.id == R.id.browser_confirm_dialog_confirm_tv) {
            callback.invoke(true)
        } else if (v.id == R.id.browser_confirm_dialog_cancel_tv) {
            callback.invoke(false)
        }

        // Runs for any clicked view, so a click whose ID matches neither button still closes the
        // dialog without calling the callback.
        dismiss()

    }
}
