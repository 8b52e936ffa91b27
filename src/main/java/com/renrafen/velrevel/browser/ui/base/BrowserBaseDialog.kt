package com.renrafen.velrevel.browser.ui.base

import galbetor.isContextAlive
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.utils.DimensionUtils

/**
 * Base dialog whose view binding is built in onCreate. The binding must not be read before then.
 */
abstract class BrowserBaseDialog<T : ViewBinding>(context: Context, themeResId: Int): Dialog(context, themeResId), View.OnClickListener {

    protected lateinit var binding: T

    private var attached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setContentView because its root is the content view.
        binding = createBinding()
        setContentView(binding.root)
    }

    protected abstract fun createBinding(): T

    /**
     * Sets full width and content height, with 20dp of horizontal padding on the decor view so the
     * dialog keeps side margins.
     */
    protected open fun setupWindow() {
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams

        val margin = DimensionUtils.dpToPxInt(20)
        window?.decorView?.setPadding(margin, 0, margin, 0)
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        var localContext = context
        // Unwraps the ContextWrapper chain down to the activity, or else to the innermost base
        // context, so the liveness check sees that context and not a wrapper.
        while(localContext is ContextWrapper && localContext !is Activity) {
            localContext = localContext.baseContext
        }
        if (!isContextAlive(localContext)) {
            // 判断是否销毁了
            return
        }

        // Dismisses while attached to a window or already showing. A dialog that was never shown,
        // or already detached, is left alone.
        if (attached || isShowing) {
            super.dismiss()
        }
    }

    override fun show() {
        var localContext = context
        while(localContext is ContextWrapper && localContext !is Activity) {
            localContext = localContext.baseContext
        }
        if (!isContextAlive(localContext)) {
            // 判断是否销毁了
            return
        }

        // A RuntimeException from showing is printed and swallowed. The dialog then just stays
        // hidden.
        try {
            super.show()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Empty by default; subclasses override it to handle clicks.
     */
    override fun onClick(v: View) {
        // by sub class
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }
}
