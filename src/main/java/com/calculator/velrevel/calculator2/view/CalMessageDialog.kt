/*
 * Shows a centered, full-width message dialog with an optional title, a confirm button and a
 * cancel button, all set through mutable properties before it is shown. onCreate lays out the
 * window first and then calls bindContent, which reads the properties once; the shown code does
 * not re-read them later. Cancel always dismisses the dialog, while confirm only forwards to
 * actionListener.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.DensityUtil
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimple2Binding

class CalMessageDialog @JvmOverloads constructor(
    context: Context,
    val tag: String? = null,
    style: Int = R.style.NewDialogStyle,
) : BaseDialog<DialogSimple2Binding>(context, style) {

    var title: String? = null
    var message: String? = null
    var confirmButtonText: String? = null
    var confirmButtonColor: Int? = null
    var cancelButtonText: String? = null
    var actionListener: OnActionClickListener? = null

    /**
     * With a non-empty title, the title and message each get their own view. Otherwise the message
     * moves into the title view and the description is hidden, e.g. a null title with message
     * "Delete?" shows "Delete?" in tvTitle alone.
     */
    private fun bindContent() {
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
            binding.tvDescription.text = message
            binding.tvDescription.visibility = View.VISIBLE
        } else {
            binding.tvTitle.text = message
            binding.tvDescription.visibility = View.GONE
        }
        // A null or empty confirmButtonText hides the positive button, so its click listener can
        // never fire.
        if (!confirmButtonText.isNullOrEmpty()) {
            binding.tvPositive.visibility = View.VISIBLE
            binding.tvPositive.text = confirmButtonText
        } else {
            binding.tvPositive.visibility = View.GONE
        }
        // A null color keeps the layout's default text color.
        confirmButtonColor?.let {
            binding.tvPositive.setTextColor(it)
        }
        binding.tvNegative.text = cancelButtonText
        binding.tvNegative.setOnClickListener {
            dismiss()
        }
        // The listener gets the dialog but nothing here dismisses it, so the listener must call
        // dismiss if the dialog should close.
        binding.tvPositive.setOnClickListener {
            actionListener?.onActionClick(this)
        }
    }

    override fun inflateBinding(): DialogSimple2Binding {
        return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindContent()
    }

    /**
     * The window fills the width minus 16dp of decor padding on each side, and taps outside do not
     * cancel it.
     */
    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        val horizontalPadding = DensityUtil.dpToPx(16)
        window?.decorView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Being a fun interface lets callers pass a lambda for it.
     */
    fun interface OnActionClickListener {

        fun onActionClick(dialog: CalMessageDialog)

    }
}
