/*
 * A configurable two-button dialog: callers store the title, message, button texts and click
 * listeners through the setters, and onCreate copies them onto the DialogSimpleBinding views after
 * applying the base window layout. These values are read only in onCreate, so they must be set
 * before the dialog is first shown; later setter calls do not reach the views.
 */
package com.calculator.velrevel.calculator.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimpleBinding

class PermissionDialog(
    context: Context,
    themeResId: Int
) : BaseDialog<DialogSimpleBinding>(context, themeResId) {

    private var title: String? = null
    private var positiveText: String? = null
    private var neutralText: String? = null
    private var message: String? = null

    private var positiveListener: View.OnClickListener? = null
    private var neutralListener: View.OnClickListener? = null

    /**
     * Null or empty neutral text hides the negative button entirely, and a null listener leaves
     * that button without a click handler set here. Cancelling the dialog, for example with the
     * back button, calls the neutral listener with the negative button as its view, so cancelling
     * acts like tapping that button.
     */
    private fun bindContent() {
        binding.tvTitle.text = title
        binding.tvDescription.text = message
        binding.tvPositive.text = positiveText
        if (neutralText.isNullOrEmpty()) {
            binding.tvNegative.visibility = View.GONE
        } else {
            binding.tvNegative.visibility = View.VISIBLE
        }
        binding.tvNegative.text = neutralText
        neutralListener?.let { binding.tvNegative.setOnClickListener(it) }
        positiveListener?.let { binding.tvPositive.setOnClickListener(it) }
        setOnCancelListener {
            neutralListener?.onClick(binding.tvNegative)
        }
    }

    fun setPositiveListener(positiveListener: View.OnClickListener?) {
        this.positiveListener = positiveListener
    }

    fun setNeutralText(neutralText: String?) {
        this.neutralText = neutralText
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setNeutralListener(neutralListener: View.OnClickListener?) {
        this.neutralListener = neutralListener
    }

    fun setPositiveText(positiveText: String?) {
        this.positiveText = positiveText
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun inflateBinding() = DialogSimpleBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindContent()
    }
}
