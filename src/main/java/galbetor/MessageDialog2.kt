/*
 * Shows a centered message dialog with a title, a message and up to two buttons, built from an
 * inflated DialogSimple2Binding. Callers set optional texts, colors, sizes, fonts and listeners
 * through setters that only store values. onCreate then applies the window layout, and bindViews
 * copies each non-null value onto the views. The setters must therefore be called before the
 * dialog is first created, because later changes are never bound.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimple2Binding

class MessageDialog2(
    context: Context, @StyleRes themeResId: Int = R.style.NewDialogStyle
) : BaseBindingDialog<DialogSimple2Binding>(context, themeResId) {

    /**
     * This listener also runs when the dialog is cancelled, with the negative button passed as the
     * clicked view.
     */
    private var cancelListener: View.OnClickListener? = null
    private var confirmListener: View.OnClickListener? = null

    /**
     * The color and font fields hold resource IDs that are resolved only when bound, and the sizes
     * are raw pixels.
     */
    private var messageColor: Int? = null
    private var messageText: String? = null
    private var messageSize: Float? = null

    private var titleText: String? = null
    private var titleColor: Int? = null
    private var titleSize: Float? = null

    private var confirmText: String? = null
    private var confirmColor: Int? = null

    private var cancelText: String? = null
    private var cancelColor: Int? = null

    private var titleFont: Int? = null
    private var messageFont: Int? = null

    /**
     * A null field leaves the layout's own value in place, so only the properties that were set
     * override the XML.
     */
    private fun bindViews() = binding.run {
        messageText?.let { tvDescription.text = it }
        messageColor?.let { tvDescription.setTextColor(ContextCompat.getColor(context, it)) }
        messageSize?.let { tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleText?.let { tvTitle.text = it }
        titleColor?.let { tvTitle.setTextColor(ContextCompat.getColor(context, it)) }
        titleSize?.let { tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleFont?.let { tvTitle.typeface = ResourcesCompat.getFont(context, it) }
        messageFont?.let { tvDescription.typeface = ResourcesCompat.getFont(context, it) }
        // A null cancel text hides the negative button entirely, so a dialog that only calls
        // setConfirmText shows a single button.
        when (cancelText) {
            null -> tvNegative.visibility = View.GONE
            else -> {
                tvNegative.text = cancelText
                cancelColor?.let { tvNegative.setTextColor(ContextCompat.getColor(context, it)) }
            }
        }
        when (confirmText) {
            null -> tvPositive.visibility = View.GONE
            else -> {
                tvPositive.text = confirmText
                confirmColor?.let { tvPositive.setTextColor(ContextCompat.getColor(context, it)) }
            }
        }
        confirmListener?.let { tvPositive.setOnClickListener(it) }
        cancelListener?.let { tvNegative.setOnClickListener(it) }
        // Cancelling runs the same handler as tapping the negative button, and does nothing when
        // no cancel listener was set.
        setOnCancelListener { cancelListener?.onClick(binding.tvNegative) }
    }

    /**
     * Makes the window span the screen width with 16dp side padding and wrap its content's height.
     * Only taps outside the window are kept from cancelling here.
     */
    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        val padding = DensityUtils.dpToPxInt(16)
        window?.decorView?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    override fun inflateBinding(): DialogSimple2Binding {
        return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    /**
     * Takes a color resource ID, not a color int, and null keeps the layout's color.
     */
    fun setMessageColor(@ColorRes messageColor: Int?) {
        this.messageColor = messageColor
    }

    fun setMessageText(messageText: String?) {
        this.messageText = messageText
    }

    /**
     * The size is applied with COMPLEX_UNIT_PX, so callers pass pixels rather than sp.
     */
    fun setMessageSize(messageSize: Float?) {
        this.messageSize = messageSize
    }

    fun setCancelText(cancelText: String?) {
        this.cancelText = cancelText
    }

    fun setTitleText(titleText: String?) {
        this.titleText = titleText
    }

    fun setConfirmText(confirmText: String?) {
        this.confirmText = confirmText
    }

    fun setCancelListener(clickListener: View.OnClickListener?) {
        cancelListener = clickListener
    }

    fun setConfirmListener(clickListener: View.OnClickListener?) {
        confirmListener = clickListener
    }

    fun setConfirmColor(@ColorRes confirmColor: Int?) {
        this.confirmColor = confirmColor
    }

    fun setTitleFont(@FontRes titleFont: Int?) {
        this.titleFont = titleFont
    }

    fun setTitleColor(@ColorRes titleColor: Int?) {
        this.titleColor = titleColor
    }

    fun setTitleSize(titleSize: Float?) {
        this.titleSize = titleSize
    }

    /**
     * The layout is applied before binding, and both run once for each creation of the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindViews()
    }
}
