/*
 * Shows a confirmation dialog with a title, optional content text and two buttons, then reports
 * the user's choice through callback. Texts come either as strings or as string resource ids, and
 * cancel and ok default to the browser_cancel and browser_yes strings resolved from ctx. In
 * onCreate the base setup runs first, then applyCenteredLayout, then bindViews fills the texts and
 * points both buttons at onClick. onClick passes true for confirm or false for cancel and then
 * dismisses the dialog.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmDialogBinding

class Browser2ConfirmDialog(
    private val ctx: Context,
    private val title: String,
    private val content: String? = null,

    private val cancel: String = ctx.getString(R.string.browser_cancel),
    private val ok: String = ctx.getString(R.string.browser_yes),

    private val callback: (Boolean) -> kotlin.Unit
) : BaseBindingDialog<Browser2ConfirmDialogBinding>(ctx, R.style.Browser2DialogStyle) {

    /**
     * Passes no content, so the content view ends up hidden and the default cancel and ok texts
     * are used.
     */
    constructor(context: Context, title: Int, callback: (Boolean) -> kotlin.Unit) :
            this(context, context.getString(title), callback = callback)

    constructor(
        context: Context,
        title: Int,
        content: String,
        cancelText: Int,
        confirmText: Int,
        callback: (Boolean) -> kotlin.Unit
    ) :
            this(
                context,
                context.getString(title),
                content,
                context.getString(cancelText),
                context.getString(confirmText),
                callback
            )


    private fun bindViews() {
        binding.browserConfirmDialogConfirmTv.setOnClickListener(this)
        binding.browserConfirmDialogCancelTv.setOnClickListener(this)
        binding.browserConfirmDialogTitle.text = title
        binding.browserConfirmDialogCancelTv.text = cancel
        binding.browserConfirmDialogConfirmTv.text = ok
        // A null content becomes empty, and the blank check then hides the view; whitespace-only
        // content such as "  " is hidden as well.
        binding.contentTv.text = content ?: ""
        if (binding.contentTv.text.isNullOrBlank()) {
            binding.contentTv.visibility = View.GONE
        }
    }

    override fun inflateBinding(): Browser2ConfirmDialogBinding {
        return Browser2ConfirmDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * Takes a color resource id and resolves it against ctx before applying it to the confirm
     * button.
     */
    fun setConfirmTextColor(@ColorRes color: Int) {
        binding.browserConfirmDialogConfirmTv.setTextColor(ContextCompat.getColor(ctx, color))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_confirm_dialog_confirm_tv -> {
                callback.invoke(true)
            }

            R.id.browser_confirm_dialog_cancel_tv -> {
                callback.invoke(false)
            }
        }
        // Runs after the callback has returned, for either button.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        bindViews()
    }
}
