/*
 * A centred, full-width dialog showing a title, a message and two text buttons, configured through
 * its public properties. onCreate reads those properties once, so they must be set before the
 * dialog is first shown; later assignments do not reach the views. A touch outside does not
 * dismiss it.
 */
package com.calculator.velrevel.drive

import galbetor.DensityUtil
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimple2Binding

class SimpleTwoButtonDialog(context: Context, themeResId: Int) :
    BaseDialog<DialogSimple2Binding>(context, themeResId) {

    var title: String? = null
    var message: String? = null
    var negativeText: String? = null
    var positiveText: String? = null

    var positiveListener: View.OnClickListener? = null

    var negativeListener: View.OnClickListener? = null

    override fun inflateBinding(): DialogSimple2Binding {
        return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindContent()
    }

    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = params
        // A 16 dp side inset on the decor view keeps the full-width window off the screen edges.
        val padding = DensityUtil.dpToPx(16)
        window?.decorView?.setPadding(padding, 0, padding, 0)

        setCanceledOnTouchOutside(false)
    }

    private fun bindContent() {
        binding.tvTitle.text = this.title
        binding.tvDescription.text = this.message
        binding.tvNegative.text = this.negativeText
        binding.tvPositive.text = this.positiveText
        // When a listener is null, no click handler is set on that button here.
        positiveListener?.let {
            binding.tvPositive.setOnClickListener(it)
        }
        negativeListener?.let {
            binding.tvNegative.setOnClickListener(it)
        }
        // Cancelling the dialog acts like a click on the positive button
        setOnCancelListener {
            // The positive button's view is passed, so the listener cannot tell a cancel, such as
            // a back press, from a real click.
            this.positiveListener?.onClick(binding.tvPositive)
        }
    }
}
