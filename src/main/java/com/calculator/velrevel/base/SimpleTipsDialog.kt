/*
 * Shows a centred, full-width dialog with an optional icon, title, description, tips line and one
 * button. Each setter only stores a value in a field; the values reach the views once, in
 * onCreate, through applyContent. That means every setter must be called before the dialog is
 * first shown, because later calls never touch the views. Null values leave the layout's default
 * text and size, except for the tips line and button, which are hidden when their text is null.
 */
package com.calculator.velrevel.base

import galbetor.DensityUtil
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimpleTipsBinding

/**
 * 简单的提示类型弹窗
 */
class SimpleTipsDialog(
    context: Context, style: Int = R.style.NewDialogStyle
) : BaseDialog<DialogSimpleTipsBinding>(context, style) {

    // 有图标时是否显示提示，默认显示
    private var tipsVisible = true

    /**
     * Drawable resource for ivTips; null hides both the icon and the tips line.
     */
    private var iconRes: Int? = null

    private var title: String? = null

    private var titleSize: Float? = null

    private var tips: String? = null

    /**
     * Takes priority over description when both are set, because it is applied after it.
     */
    private var descriptionSpannable: SpannableStringBuilder? = null

    private var description: String? = null

    private var descriptionSize: Float? = null

    private var buttonText: String? = null

    private var tipsClickListener: View.OnClickListener? = null

    /**
     * Attached to tvPositive only; this class never dismisses on that click, so the listener must
     * do it.
     */
    private var buttonClickListener: View.OnClickListener? = null

    /**
     * Because width is MATCH_PARENT, the 16dp horizontal decor padding is what leaves a side
     * margin on each edge.
     */
    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }?.let { window?.attributes = it }

        val hp = DensityUtil.dp(16)
        window?.decorView?.setPadding(hp, 0, hp, 0)
        // With outside taps disabled, cancelling happens only through the dialog's normal cancel
        // path, such as the back key.
        setCanceledOnTouchOutside(false)
    }

    private fun applyContent() {
        viewBinding.run {
            if (iconRes == null) {
                ivTips.isVisible = false
                tvTips.isVisible = false
            } else {
                ivTips.setImageResource(iconRes!!)
                // With an icon set, tipsVisible decides whether the tips line shows next to it.
                tvTips.isVisible = tipsVisible
            }
            layoutSimple.run {
                title?.let { tvTitle.text = it }
                titleSize?.let { tvTitle.textSize = it }
                description?.let { tvDescription.text = it }
                descriptionSize?.let { tvDescription.textSize = it }
                // LinkMovementMethod is needed for any clickable spans in the spannable to react
                // to taps.
                descriptionSpannable?.let {
                    tvDescription.text = it
                    tvDescription.movementMethod = LinkMovementMethod.getInstance()
                }
                // 居中显示
                tvTitle.gravity = Gravity.CENTER_HORIZONTAL
                tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = DensityUtil.dp(9) }
                tvDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = DensityUtil.dp(9) }
                tips?.let { tvTips.text = it }
                // A null tips value hides the tips view even if the icon branch above made it
                // visible.
                if (tips == null) {
                    tvTips.isVisible = false
                } else {
                    tvTips.text = tips
                    tvTips.gravity = Gravity.CENTER
                }
                if (buttonText == null) {
                    tvPositive.isVisible = false
                } else {
                    tvPositive.text = buttonText
                    tvPositive.gravity = Gravity.CENTER
                }
                tipsClickListener?.let { tvTips.setOnClickListener(it) }
                buttonClickListener?.let { tvPositive.setOnClickListener(it) }
            }
            // A cancel is reported as a click on the tips view, so the tips listener also handles
            // back-key dismissal.
            setOnCancelListener {
                tipsClickListener?.onClick(viewBinding.tvTips)
            }
        }
    }

    override fun inflateBinding() = DialogSimpleTipsBinding.inflate(LayoutInflater.from(context))

    fun setTipsClickListener(listener: View.OnClickListener?) {
        tipsClickListener = listener
    }

    fun setDescriptionSpannable(spannable: SpannableStringBuilder?) {
        descriptionSpannable = spannable
    }

    fun setDescriptionSize(size: Float?) {
        descriptionSize = size
    }

    fun setDescription(text: String?) {
        description = text
    }

    fun setTips(text: String?) {
        tips = text
    }

    fun setButtonClickListener(listener: View.OnClickListener?) {
        buttonClickListener = listener
    }

    fun setButtonText(text: String?) {
        buttonText = text
    }

    fun setIconRes(res: Int?) {
        iconRes = res
    }

    fun setTitleSize(size: Float?) {
        titleSize = size
    }

    fun setTitleText(text: String?) {
        title = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        applyContent()
    }
}
