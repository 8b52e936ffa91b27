package com.calculator.velrevel.base

import galbetor.ContextWatcher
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

/**
 * Base for view-bound dialogs. The binding exists only after onCreate. compactLayout starts from
 * the host Activity's screen width, and it is kept current only when watchEnabled is true.
 */
abstract class BaseDialog<T : ViewBinding> constructor(
    context: Context,
    themeResId: Int,
    private val watchEnabled: Boolean = false
) : AppCompatDialog(context, themeResId), View.OnClickListener {

    protected lateinit var binding: T

    /** The binding under the name some dialogs read it by. */
    protected val viewBinding: T
        get() = binding
    private var compactLayout = true
    private var contextWatcher: ContextWatcher? = null
    private var attached = false

    /**
     * The dialog's binding. Dialogs override either this or createBinding (the name half of the
     * dialogs use); the default hands over to createBinding.
     */
    protected open fun inflateBinding(): T = createBinding()

    /** The binding under the name createBinding; a dialog must override one of the two. */
    protected open fun createBinding(): T =
        throw UnsupportedOperationException("${javaClass.name} overrides neither inflateBinding nor createBinding")

    private fun setupContext() {
        var base = context
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        val activity = base as? Activity
        // A screen narrower than 600dp counts as compact. A context that is not an Activity also
        // falls back to compact.
        compactLayout = activity?.let { ContextWatcher.isCompact(it.resources.configuration) } ?: true
        if (watchEnabled) {
            // The callback may fire while the dialog is hidden. refreshLayout skips the window
            // update until isReadyToShow passes.
            contextWatcher = ContextWatcher.watchCompactState(context) { compact ->
                compactLayout = compact
                refreshLayout()
            }
        }
    }

    protected fun getCompactLayout(): Boolean = compactLayout

    protected fun setCompactLayout(value: Boolean) {
        compactLayout = value
    }

    protected open fun applyWindowLayout() = setupWindow()

    /** The window layout under the name some dialogs override; applyWindowLayout's default. */
    protected open fun setupWindow() {
        // 居中显示；紧凑布局时左右留白 20dp，否则 156dp
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val horizontalPadding = if (compactLayout) {
                // The padding applies to both sides of a MATCH_PARENT window. For example, on a
                // 400dp-wide screen, compact leaves 360dp for content and non-compact leaves 88dp.
                20.dp
            } else {
                156.dp
            }
            decorView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        // Outside taps never close the dialog, but back can still cancel it.
        setCanceledOnTouchOutside(false)
    }

    protected fun isReadyToShow(): Boolean = context.isValid() && isShowing && attached

    protected open fun refreshLayout() {
        if (!isReadyToShow()) return
        applyWindowLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        setupContext()
    }

    override fun show() {
        var ctx = context
        // Walks the whole wrapper chain so that the finishing and destroyed checks reach the
        // underlying Activity.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) {
            return
        }
        if (ctx.isValid()) {
            try {
                // A RuntimeException from the window is only logged. The call then returns as if
                // nothing had been shown.
                super.show()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        // The watcher is stopped even when the dismiss below is skipped.
        contextWatcher?.stop()
        contextWatcher = null
        // If the dialog is neither showing nor attached to a window, nothing is closed.
        if (ctx.isValid() && (attached || isShowing)) {
            super.dismiss()
        }
    }

    override fun onClick(v: View) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        observeLifecycle()
    }

    /** Called once the dialog is on a window: dialogs that watch other state start here. */
    protected open fun observeLifecycle() {}

    /** Called when the dialog leaves its window: what observeLifecycle started stops here. */
    protected open fun releaseLifecycle() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseLifecycle()
        // onCreate runs once per instance, so a later show on this instance has no watcher.
        contextWatcher?.stop()
        contextWatcher = null
        attached = false
    }
}
