/*
 * Shows a yes/no confirmation dialog with a title, optional body text and two labelled buttons,
 * and reports the user's choice through a Boolean callback. The constructors turn string resources
 * into the texts that the primary constructor holds. onCreate lays out the window and then binds
 * those texts and click listeners. onClick reports the choice and closes the dialog.
 */
package com.calculator.velrevel.browser.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserConfirmDialogBinding

class BrowserConfirmDialog(
    private val ctx: Context,
    private val title: String,
    private val content: String? = null,
    private val cancel: String = ctx.getString(R.string.browser_cancel),
    private val ok: String = ctx.getString(R.string.browser_yes),
    private val callback: (Boolean) -> Unit
) : BaseDialog<BrowserConfirmDialogBinding>(ctx, R.style.DialogNoBackground) {
    /**
     * In this title-only form, content stays null so the body is hidden, and the buttons use the
     * default browser_cancel and browser_yes labels.
     */
    constructor(
        context: Context,
        @StringRes titleRes: Int,
        callback: (Boolean) -> Unit
    ) : this(context, context.getString(titleRes), callback = callback)

    constructor(
        context: Context,
        @StringRes titleRes: Int,
        content: String,
        @StringRes cancelRes: Int,
        @StringRes okRes: Int,
        callback: (Boolean) -> Unit
    ) : this(
        context,
        context.getString(titleRes),
        content,
        context.getString(cancelRes),
        context.getString(okRes),
        callback
    )

    override fun createBinding() =
        BrowserConfirmDialogBinding.inflate(LayoutInflater.from(ctx))

    override fun observeLifecycle() {}
    override fun releaseLifecycle() {}

    /**
     * messageText carries the ok label, so this recolours the positive button; colorId is a color
     * resource resolved against ctx.
     */
    fun setOkTextColor(colorId: Int) {
        binding.messageText.setTextColor(ContextCompat.getColor(ctx, colorId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowLayout()
        initViews()
    }

    /**
     * The view names do not match their roles: confirmText shows the title, titleText shows the
     * cancel label and messageText shows the ok label.
     */
    private fun initViews() {
        binding.messageText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        binding.confirmText.text = title
        binding.titleText.text = cancel
        binding.messageText.text = ok
        binding.contentText.text = content ?: ""

        // A null content becomes "" and is hidden, and so is whitespace-only text such as "  ".
        if (binding.contentText.text.isNullOrBlank()) {
            binding.contentText.visibility = View.GONE
        }
    }

    /**
     * titleText reports false and messageText reports true; dismiss runs after either one, so a
     * single tap both answers and closes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_text -> callback.invoke(false)
            R.id.message_text -> callback.invoke(true)
        }
        dismiss()
    }
}
