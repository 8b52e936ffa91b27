/*
 * Shows a centered two-button message dialog whose title, description, button labels and click
 * listeners are stored by the setters and copied into the views once, from onCreate. onCreate
 * first sizes and pads the window, then fills the views, so setters must be called before the
 * dialog is first created; this class never pushes later changes to the views. Cancelling is
 * routed to the primary listener, so both a primary tap and a cancel reach the same callback.
 */
package com.calculator.velrevel.drive

import galbetor.dpToPxInt
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import galbetor.BaseBindingDialog
import com.calculator.velrevel.databinding.DialogSimple2Binding

class SimpleDialog constructor(context: Context, @StyleRes themeResId: Int): BaseBindingDialog<DialogSimple2Binding>(context, themeResId) {
    private var title: String? = null
    private var content: String? = null
    private var primaryText: String? = null
    private var secondaryText: String? = null
    private var primaryListener: View.OnClickListener? = null
    private var secondaryListener: View.OnClickListener? = null

    /**
     * The binding is inflated from the dialog's own context, so the dialog theme passed to the
     * constructor applies to its views.
     */
    override fun inflateBinding(): DialogSimple2Binding {
       return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    /**
     * MATCH_PARENT width plus 16dp left and right padding on the decor view makes the card span
     * the screen with a 16dp margin on each side, while WRAP_CONTENT lets its height follow the
     * text.
     */
    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes object is reassigned because editing the copy alone does not make the
        // window apply the new width and height.
        window?.attributes = attributes
        val padding = 16.dpToPxInt()
        window?.decorView?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    private fun updateViews() {
        binding.tvTitle.text = title
        binding.tvDescription.text = content
        binding.tvNegative.text = secondaryText
        binding.tvPositive.text = primaryText
        // A null listener leaves that button with no click handler; button clicks never dismiss
        // the dialog here, so any listener that should close it must do so itself.
        primaryListener?.let { binding.tvPositive.setOnClickListener(it) }
        secondaryListener?.let { binding.tvNegative.setOnClickListener(it) }
        // Registered in onCreate, so a cancel before creation has no effect here.
        setOnCancelListener { notifyCancel() }
    }

    // Cancelling the dialog counts as a click on the primary button
    private fun notifyCancel(){
        // The positive button is passed as the view, so the listener cannot tell a cancel from a
        // real primary tap by its argument.
        primaryListener?.onClick(binding.tvPositive)
    }

    fun setContent(content: String?) {
        this.content = content
    }
    fun setPrimaryListener(primaryListener: View.OnClickListener?) {
        this.primaryListener = primaryListener
    }

    fun setPrimaryText(primaryText: String?) {
        this.primaryText = primaryText
    }

    fun setSecondaryText(secondaryText: String?) {
        this.secondaryText = secondaryText
    }

    fun setTitle(title: String?) {
        this.title = title
    }
    fun setSecondaryListener(secondaryListener: View.OnClickListener?) {
        this.secondaryListener = secondaryListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        updateViews()
    }


}
