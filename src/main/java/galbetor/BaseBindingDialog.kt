/*
 * A Dialog base class that inflates a view binding in onCreate, sets its root as the content view,
 * and then may start an OrientationListener whose callback updates contextAlive and re-applies the
 * centered layout. show() walks ContextWrapper layers down to the Activity and shows nothing if
 * that Activity is finishing or destroyed, or if isContextAlive rejects it. The attached flag
 * tracks window attachment, and together with isShowing it decides whether dismiss and
 * refreshLayout act. The listener handle is released in both dismiss and onDetachedFromWindow,
 * whichever comes first.
 */
package galbetor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding>(
    context: Context,
    themeResId: Int,
    private val observeLifecycle: Boolean = false
) : Dialog(context, themeResId), View.OnClickListener {
    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    /**
     * Non-null only after onCreate when observeLifecycle is true; nulled again on dismiss or
     * detach.
     */
    private var lifecycleHandle: OrientationListener? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false
    /**
     * Picks the side padding in applyCenteredLayout: true gives 20dp and false gives 156dp. It
     * starts true.
     */
    protected var contextAlive = true

    private fun initLifecycleHandle() {
        var base = context
        // Stops at the first Activity or at the first context that is not a wrapper.
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        val activity = base as? Activity
        // With no Activity in the chain, contextAlive stays true; otherwise it takes isPortrait's
        // result.
        contextAlive = activity?.isPortrait() ?: true
        if (observeLifecycle) {
            // The callback writes contextAlive before refreshLayout reads it, so the padding
            // matches the new value.
            lifecycleHandle = OrientationListener.start(context) { isAlive ->
                contextAlive = isAlive
                refreshLayout()
            }
        }
    }

    /** The window layout under the name some dialogs call or override; applyCenteredLayout's. */
    protected open fun applyWindowLayout() = applyCenteredLayout()

    protected open fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // For example, contextAlive false gives 156dp of padding on both the left and right, and
        // none on top or bottom.
        val pad = if (contextAlive) DensityUtils.dpToPxInt(20) else DensityUtils.dpToPxInt(156)
        window?.decorView?.setPadding(pad, 0, pad, 0)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The dialog's binding. Dialogs override either this or createBinding (the name half of the
     * dialogs use); the default hands over to createBinding.
     */
    protected open fun inflateBinding(): VB = createBinding()

    /** The binding under the name createBinding; a dialog must override one of the two. */
    protected open fun createBinding(): VB =
        throw UnsupportedOperationException("${javaClass.name} overrides neither inflateBinding nor createBinding")

    /**
     * All three conditions must hold, so a showing dialog whose window has detached counts as not
     * visible.
     */
    protected fun isDialogVisible(): Boolean = isContextAlive(context) && isShowing && attached

    protected open fun refreshLayout() {
        if (isDialogVisible()) {
            applyCenteredLayout()
        }
    }

    override fun dismiss() {
        var dismissContext = context
        // Unwraps ContextWrapper layers down to the activity, for example one inside a theme
        // wrapper, so the check sees it.
        while (dismissContext is ContextWrapper && dismissContext !is Activity) {
            dismissContext = dismissContext.baseContext
        }
        // The listener is released before the check, so it stops even when super.dismiss is
        // skipped.
        lifecycleHandle?.unregisterReceiver()
        lifecycleHandle = null
        // A dialog that was never shown has attached false and isShowing false, so super.dismiss
        // is skipped.
        if (isContextAlive(dismissContext) && (attached || isShowing)) {
            super.dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        // Runs after setContentView, so a callback that reaches refreshLayout finds the content
        // already set.
        initLifecycleHandle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleHandle?.unregisterReceiver()
        lifecycleHandle = null
        attached = false
    }

    override fun show() {
        var associatedContext = context
        while (associatedContext is ContextWrapper && associatedContext !is Activity) {
            associatedContext = associatedContext.baseContext
        }
        // This check comes before isContextAlive, so a dying Activity is rejected early.
        if (associatedContext is Activity && (associatedContext.isFinishing || associatedContext.isDestroyed)) {
            return
        }
        if (isContextAlive(associatedContext)) {
            try {
                super.show()
            } catch (e: RuntimeException) {
                // The exception is only printed, so show returns normally with the dialog not
                // shown.
                e.printStackTrace()
            }
        }
    }
}
