/*
 * Base for view-bound dialogs that a controller can show, query and close through
 * DialogController. onCreate inflates the binding, sets it as content and then reads the compact
 * state, so binding and compactLayout are ready only after creation. show will not open over a
 * finishing or destroyed Activity and closes instead. dismiss notifies the listener, drops the
 * dialog from DialogTracker and stops the optional width watcher before closing.
 */
package com.calculator.velrevel.base

import galbetor.ContextWatcher
import galbetor.DialogController
import galbetor.DialogListener
import galbetor.DialogTracker
import galbetor.dp
import galbetor.isValid

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

abstract class BaseGuideDialog<T : ViewBinding> constructor(
    context: Context,
    themeResId: Int,
    private val watchEnabled: Boolean = false
) : AppCompatDialog(context, themeResId), View.OnClickListener, DialogController {

    protected lateinit var binding: T
    private var listener: DialogListener? = null
    private var compactLayout = true
    private var contextWatcher: ContextWatcher? = null
    private var attached = false
    /**
     * setupContext casts and watches this constructor context as passed; anything but an Activity
     * leaves compactLayout true.
     */
    private val hostContext = context

    protected abstract fun inflateBinding(): T

    override fun isDialogVisible(): Boolean = isShowing

    /**
     * Returns true, so a back press routed here is always consumed.
     */
    override fun handleBack(): Boolean {
        dismiss()
        return true
    }

    override fun showDialog() {
        show()
    }

    open fun getListener(): DialogListener? = listener

    protected fun isReadyToShow(): Boolean = context.isValid() && isShowing && attached

    protected fun getCompactLayout(): Boolean = compactLayout

    /**
     * On a compact screen each side gets 20dp of padding, on a wide one 156dp.
     */
    protected open fun applyWindowLayout() {
        // 与 BaseDialog 使用相同的窗口布局规则
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val horizontalPadding = if (compactLayout) {
                20.dp
            } else {
                156.dp
            }
            decorView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        setCanceledOnTouchOutside(false)
    }

    protected open fun setupContext() {
        val activity = hostContext as? Activity
        compactLayout = activity?.let { ContextWatcher.isCompact(it.resources.configuration) } ?: true
        if (watchEnabled) {
            contextWatcher = ContextWatcher.watchCompactState(hostContext) { compact ->
                compactLayout = compact
                // Re-lays out only with a valid context while showing and attached; otherwise just
                // the flag changes.
                if (isReadyToShow()) {
                    applyWindowLayout()
                }
            }
        }
    }

    protected open fun releaseWatcher() {
        if (!watchEnabled) return
        contextWatcher?.stop()
        contextWatcher = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        setupContext()
    }

    override fun show() {
        var ctx = context
        // Unwraps a single level, unlike BaseDialog's loop; a non-Activity result or a closing
        // Activity makes the dialog dismiss itself.
        if (ctx is ContextWrapper) ctx = ctx.baseContext
        if (ctx !is Activity || ctx.isFinishing || ctx.isDestroyed) {
            handleBack()
            return
        }
        if (ctx.isValid()) {
            try {
                super.show()
                getListener()?.onShow()
            } catch (e: Exception) {
                // A failed show, including one thrown from onShow, closes the dialog again.
                handleBack()
                e.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        // The listener hears onDismiss before the window closes, on every call, even if the dialog
        // never showed.
        getListener()?.onDismiss()
        DialogTracker.remove(this)
        // 对话框关闭时释放监听
        releaseWatcher()
        super.dismiss()
    }

    override fun onClick(v: View) {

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
