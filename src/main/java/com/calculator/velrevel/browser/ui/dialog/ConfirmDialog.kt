/*
 * Asks the user to confirm or cancel and reports the choice through a BooleanCallback, true for
 * confirm and false for cancel. The secondary constructors take string resource ids, resolve them
 * with the context and pass them to the primary one, which also supplies default cancel and OK
 * labels. The views are filled in during onCreate, and every handled click dismisses the dialog.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.BooleanCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserConfirmDialogBinding

class ConfirmDialog(
    private val ctx: Context,
    private val title: String,
    private val content: String? = null,
    private val cancel: String = ctx.getString(R.string.browser_cancel),
    private val ok: String = ctx.getString(R.string.browser_yes),
    private val callback: BooleanCallback
) : BaseDialog<BrowserConfirmDialogBinding>(ctx, R.style.NewDialogStyle) {

    /**
     * Only the title comes from a resource; content stays null and the default cancel and OK
     * labels are used.
     */
    constructor(context: Context, titleRes: Int, callback: BooleanCallback) :
        this(context, context.getString(titleRes), callback = callback)

    constructor(
        context: Context,
        titleRes: Int,
        content: String,
        cancelRes: Int,
        okRes: Int,
        callback: BooleanCallback
    ) : this(
        context,
        context.getString(titleRes),
        content,
        context.getString(cancelRes),
        context.getString(okRes),
        callback
    )

    private fun setupViews() {
        viewBinding.run {
            browserConfirmDialogConfirmTv.setOnClickListener(this@ConfirmDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@ConfirmDialog)
            browserConfirmDialogTitle.text = title
            browserConfirmDialogCancelTv.text = cancel
            browserConfirmDialogConfirmTv.text = ok
            // A null content becomes an empty string, so the blank check below hides the content
            // view.
            this.content.text = this@ConfirmDialog.content ?: ""
            // Whitespace-only content, such as "  ", is hidden as well.
            if (this.content.text.isNullOrBlank()) {
                this.content.isVisible = false
            }
        }
    }

    override fun refreshLayout() {

    }

    override fun inflateBinding() = BrowserConfirmDialogBinding.inflate(LayoutInflater.from(ctx))

    /**
     * The argument is a color resource id, which is resolved through ContextCompat and is not a
     * raw ARGB value.
     */
    fun setOkTextColor(color: Int) {
        viewBinding.browserConfirmDialogConfirmTv.setTextColor(ContextCompat.getColor(ctx, color))
    }

    /**
     * The callback fires only for the confirm and cancel ids, but dismiss runs for any click
     * routed here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_confirm_dialog_confirm_tv -> callback.invoke(true)
            R.id.browser_confirm_dialog_cancel_tv -> callback.invoke(false)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }
}
