/*
 * A two-button dialog on the white DialogSimpleWhiteBinding layout, with the same flow as
 * PermissionDialog: the setters only store the title, message, button texts and listeners, and
 * onCreate applies the base window layout and then binds them. Values set after the dialog is
 * first shown are not copied onto the views.
 */
package com.calculator.velrevel.calculator.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimpleWhiteBinding

class PermissionWhiteDialog(
        context: Context,
        themeResId: Int
) : BaseDialog<DialogSimpleWhiteBinding>(context, themeResId) {

    private var title: String? = null
    private var positiveText: String? = null
    private var neutralText: String? = null
    private var message: String? = null

    private var positiveListener: View.OnClickListener? = null
    private var neutralListener: View.OnClickListener? = null

    /**
     * Null or empty neutral text makes the negative button GONE, so leaving it unset gives a
     * one-button dialog. Listeners are attached only when they are non-null. The cancel listener
     * forwards to the neutral listener with tvNegative as the clicked view, so the back button or
     * any other cancellation behaves like pressing the negative button.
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

    override fun inflateBinding() = DialogSimpleWhiteBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindContent()
    }
}
