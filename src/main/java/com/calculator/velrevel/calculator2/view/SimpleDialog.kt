/*
 * Shows a centered dialog with a title, an optional message, a confirm button that closes it and
 * an optional action button that reports to a listener. Callers set the public fields before the
 * dialog is created, because bindViews reads them only once, from onCreate. Changes made after
 * that never reach the views. onCreate sizes the window first and then fills the views from the
 * fields.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.dpToPxInt
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimple2Binding

class SimpleDialog(
    context: Context,
    val tag: String? = null,
    themeResId: Int = 2132017572
) :
    BaseDialog<DialogSimple2Binding>(context, themeResId) {

    // region Fields
    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var actionText: String? = null
    /**
     * Left null, the action view keeps its existing text color.
     */
    @ColorInt var actionTextColor: Int? = null
    /**
     * Called only by the action button, and that button does not dismiss the dialog, so the
     * listener must close it if needed.
     */
    var callback: ActionListener? = null
    // endregion

    // region Methods for setup and configuration
    private fun bindViews() = binding.run {
        // Without a title the message is shown in the title view
        if (title.isNullOrEmpty()) {
            titleView.text = message
            messageView.visibility = View.GONE
        } else {
            titleView.text = title
            messageView.text = message
            messageView.visibility = View.VISIBLE
        }

        // An empty action text hides the button, so the callback cannot be reached.
        if (actionText.isNullOrEmpty()) {
            actionView.visibility = View.GONE
        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
        }

        actionTextColor?.let {
            actionView.setTextColor(it)
        }

        // A null confirmText leaves the button with no label.
        confirmView.text = confirmText

        confirmView.setOnClickListener(::dismissOnClick)
        actionView.setOnClickListener(::notifyCallback)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun notifyCallback(view: View) {
        callback?.onAction(this)
    }

    // endregion

    // region Window Configuration
    override fun applyWindowLayout() {
        window?.apply {
            setGravity(Gravity.CENTER)
        }

        // The edited attributes are assigned back so the window applies full width and content
        // height.
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        val margin = 16.dpToPxInt()
        // Side padding on the decor view keeps the full-width dialog off the screen edges.
        window?.decorView?.setPadding(margin, 0, margin, 0)

        // A touch outside does not close the dialog, so here only the confirm button dismisses it.
        setCanceledOnTouchOutside(false)
    }

    // endregion

    // region DialogLifecycle
    override fun inflateBinding(): DialogSimple2Binding {
        return DialogSimple2Binding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindViews()
    }

    // endregion

    // region Callback Interface
    interface ActionListener {
        /**
         * Receives the dialog so the listener can dismiss it or read its tag.
         */
        fun onAction(dialog: SimpleDialog)
    }

    // endregion
}
