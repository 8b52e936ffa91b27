/*
 * Shows a centered message dialog with a title, a message and up to two text buttons, configured
 * through setters before it is created. Each setter only stores a value; onCreate reads them once
 * after the base class has inflated the binding, applies a fixed 16dp window layout and copies
 * values onto the views. A null title or style value leaves the layout's default, and a null
 * button text hides that button.
 */
package com.calculator.velrevel.base

import galbetor.dp

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimple2Binding

/**
 * Passes no watchEnabled, so the base never watches width changes; this layout ignores width
 * anyway.
 */
class SimpleDialog constructor(
    context: Context,
    themeResId: Int = R.style.NewDialogStyle
) : BaseDialog<DialogSimple2Binding>(context, themeResId) {

    private var title: String? = null
    /**
     * Color and font fields hold resource IDs resolved through ContextCompat and ResourcesCompat,
     * not color values or typefaces.
     */
    private var titleColor: Int? = null
    /**
     * Sizes are in pixels: a value of 48f gives 48px text whatever the screen density.
     */
    private var titleSize: Float? = null
    private var titleFont: Int? = null

    private var message: String? = null
    private var messageColor: Int? = null
    private var messageSize: Float? = null
    private var messageFont: Int? = null

    private var positiveText: String? = null
    private var positiveTextColor: Int? = null
    private var positiveListener: View.OnClickListener? = null

    private var negativeText: String? = null
    private var negativeTextColor: Int? = null
    private var negativeListener: View.OnClickListener? = null


    /**
     * Setters only change fields; on a dialog already created they no longer reach the views.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitleColor(titleColor: Int?) {
        this.titleColor = titleColor
    }

    fun setTitleSize(size: Float?) {
        titleSize = size
    }

    fun setTitleFont(font: Int?) {
        titleFont = font
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setMessageColor(messageColor: Int?) {
        this.messageColor = messageColor
    }

    fun setMessageSize(size: Float?) {
        messageSize = size
    }

    fun setPositiveText(positiveText: String?) {
        this.positiveText = positiveText
    }

    fun setPositiveListener(listener: View.OnClickListener?) {
        positiveListener = listener
    }

    fun setNegativeText(negativeText: String?) {
        this.negativeText = negativeText
    }

    fun setNegativeTextColor(negativeTextColor: Int?) {
        this.negativeTextColor = negativeTextColor
    }

    fun setNegativeListener(listener: View.OnClickListener?) {
        negativeListener = listener
    }

    override fun inflateBinding(): DialogSimple2Binding {
        return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate must run first: it creates binding, which every line below reads.
        super.onCreate(savedInstanceState)
        // Runs this class's own applyWindowLayout, so BaseDialog's compact padding is never used
        // here.
        applyWindowLayout()
        binding.apply {
            title?.let {
                tvTitle.text = it
            }
            titleColor?.let {
                tvTitle.setTextColor(ContextCompat.getColor(context, it))
            }
            titleSize?.let {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
            titleFont?.let {
                tvTitle.typeface = ResourcesCompat.getFont(context, it)
            }

            message?.let {
                tvDescription.text = it
            }
            messageColor?.let {
                tvDescription.setTextColor(ContextCompat.getColor(context, it))
            }
            messageSize?.let {
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
            messageFont?.let {
                tvDescription.typeface = ResourcesCompat.getFont(context, it)
            }

            // GONE rather than INVISIBLE, so a missing button takes no space.
            if (positiveText != null) {
                tvPositive.text = positiveText
                positiveTextColor?.let {
                    tvPositive.setTextColor(ContextCompat.getColor(context, it))
                }
            } else {
                tvPositive.visibility = View.GONE
            }

            if (negativeText != null) {
                tvNegative.text = negativeText
                negativeTextColor?.let {
                    tvNegative.setTextColor(ContextCompat.getColor(context, it))
                }
            } else {
                tvNegative.visibility = View.GONE
            }

            // Listeners are attached as given, without dismissing; closing on tap is up to the
            // listener.
            positiveListener?.let {
                tvPositive.setOnClickListener(it)
            }
            negativeListener?.let {
                tvNegative.setOnClickListener(it)
            }
            // Cancelling runs the positive listener with tvPositive, even when that button is
            // hidden. Listeners must therefore tolerate being called on back.
            setOnCancelListener {
                // 取消对话框时回调 tvPositive 的点击监听
                positiveListener?.onClick(tvPositive)
            }
        }
    }

    /**
     * Same rules as BaseDialog.setupWindow except the padding: 16dp on each side at every screen
     * width, and touches outside never cancel.
     */
    override fun applyWindowLayout() {
        // 不区分紧凑布局，左右留白固定为 16dp
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val horizontalPadding = 16.dp
            decorView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        setCanceledOnTouchOutside(false)
    }
}
