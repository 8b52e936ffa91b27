/*
 * A configurable centered tips dialog: callers set its public properties, then onCreate lays out
 * the window and applyContent copies those values into the bound views once. Unset text properties
 * leave the layout's own text in place, while missing button labels hide those buttons. Cancelling
 * the dialog runs the same listener as the tvNegative button.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimpleTipsBinding

class TipsDialog(
    context: Context,
    themeResId: Int = R.style.NewDialogStyle
) : BaseBottomDialog<DialogSimpleTipsBinding>(context, themeResId) {

    @DrawableRes
    var iconRes: Int? = null
    var title: String? = null
    /**
     * When set, this value is applied as the title's text size, not used as text.
     */
    var tips: Float? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var description: String? = null
    /**
     * Takes precedence over description and makes links inside it clickable.
     */
    var descriptionSpan: SpannableStringBuilder? = null
    var descriptionTextSize: Float? = null
    var showTips = true
    var positiveListener: View.OnClickListener? = null
    var negativeListener: View.OnClickListener? = null

    private fun applyContent() {
        // Without an icon, both ivTips and tvTips are hidden regardless of showTips.
        if (iconRes == null) {
            binding.ivTips.isGone = true
            binding.tvTips.isGone = true
        } else {
            binding.ivTips.setImageResource(iconRes!!)
            binding.tvTips.isGone = !showTips
        }

        binding.layoutSimple.apply {
            if (title != null) {
                tvTitle.text = title
            }
            tips?.let {
                tvTitle.textSize = it
            }
            if (description != null) {
                tvDescription.text = description
            }
            descriptionTextSize?.let {
                tvDescription.textSize = it
            }
            descriptionSpan?.let {
                tvDescription.text = it
                tvDescription.movementMethod = LinkMovementMethod.getInstance()
            }

            tvTitle.gravity = Gravity.CENTER_HORIZONTAL

            // Both text views get a fixed 9 dp top margin and the title is centered, overriding
            // the layout's values.
            tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 9.dp
            }

            tvDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 9.dp
            }

            // positiveText and positiveListener drive the tvNegative view, while negativeText and
            // negativeListener drive tvPositive; a null label hides its view.
            if (positiveText != null) {
                tvNegative.text = positiveText
            }
            if (positiveText == null) {
                tvNegative.isGone = true
            } else {
                tvNegative.text = positiveText
                tvNegative.gravity = Gravity.CENTER
            }
            if (negativeText == null) {
                tvPositive.isGone = true
            } else {
                tvPositive.text = negativeText
                tvPositive.gravity = Gravity.CENTER
            }
            if (positiveListener != null) {
                tvNegative.setOnClickListener(positiveListener)
            }
            if (negativeListener != null) {
                tvPositive.setOnClickListener(negativeListener)
            }
            // Cancelling, for example with the back key, calls positiveListener as if tvNegative
            // were clicked; nothing runs when that listener is null.
            this@TipsDialog.setOnCancelListener {
                positiveListener?.onClick(this.tvNegative)
            }
        }
    }

    /**
     * Makes the window full-width with content-sized height and 16 dp side padding, and outside
     * touches no longer cancel the dialog.
     */
    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attr
        val paddingHorizontal = 16.dp
        window?.decorView?.setPadding(
            paddingHorizontal,
            0,
            paddingHorizontal,
            0
        )
        setCanceledOnTouchOutside(false)
    }

    override fun inflateBinding(): DialogSimpleTipsBinding {
        return DialogSimpleTipsBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Content is applied only here, so properties set after the dialog is first created do not
     * reach the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        applyContent()
    }

}
