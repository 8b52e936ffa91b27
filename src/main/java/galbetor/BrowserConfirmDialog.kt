package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserConfirmDialogBinding

/**
 * Confirm dialog with a title and optional content. The callback receives true for confirm and
 * false for cancel; the dialog closes afterwards.
 */
class BrowserConfirmDialog(
    private val ctx: Context,
    private val title: String,
    private val content: String? = null,

    private val cancel: String = ctx.getString(R.string.browser_cancel),
    private val ok: String = ctx.getString(R.string.browser_yes),

    private val callback: (Boolean) -> Unit
) : BaseBindingDialog<BrowserConfirmDialogBinding>(ctx, R.style.NewDialogStyle) {

    /**
     * Cancel and confirm texts fall back to the default cancel and yes strings.
     */
    constructor(context: Context, title: Int, callback: (Boolean) -> Unit) :
            this(context, context.getString(title), callback = callback)

    constructor(
        context: Context,
        title: Int,
        content: String,
        cancelText: Int,
        confirmText: Int,
        callback: (Boolean) -> Unit
    ) :
            this(
                context,
                context.getString(title),
                content,
                context.getString(cancelText),
                context.getString(confirmText),
                callback
            )

    override fun refreshLayout() {

    }

    private fun bindViews() {
        binding.browserConfirmDialogConfirmTv.setOnClickListener(this)
        binding.browserConfirmDialogCancelTv.setOnClickListener(this)
        binding.browserConfirmDialogTitle.text = title
        binding.browserConfirmDialogCancelTv.text = cancel
        binding.browserConfirmDialogConfirmTv.text = ok
        binding.content.text = content ?: ""
        // A null, empty or whitespace-only content hides the content view.
        if (binding.content.text.isNullOrBlank()) {
            binding.content.visibility = View.GONE
        }
    }

    override fun inflateBinding(): BrowserConfirmDialogBinding {
        return BrowserConfirmDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    fun setConfirmTextColor(@ColorRes color: Int) {
        binding.browserConfirmDialogConfirmTv.setTextColor(ContextCompat.getColor(ctx, color))
    }

    /**
     * The callback runs before dismiss. Any click on a listened view with another id dismisses
     * without calling it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_confirm_dialog_confirm_tv -> {
                callback.invoke(true)
            }

            R.id.browser_confirm_dialog_cancel_tv -> {
                callback.invoke(false)
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        bindViews()
    }
}
