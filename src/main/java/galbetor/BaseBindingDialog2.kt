/*
 * Base dialog that creates its content from a ViewBinding in onCreate, tracks whether it is
 * attached to a window, and refuses to show over a finishing or destroyed Activity. After the
 * binding is set, initActivityState reads an orientation flag from the Activity. When
 * bindLifecycle is true, it also starts an OrientationListener whose callback updates that flag
 * and reapplies the window layout while the dialog can be displayed. dismiss() notifies the
 * listener and GuideManager, then unregisters that receiver before the platform dismiss runs.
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

abstract class BaseBindingDialog2<VB : ViewBinding>(
    context: Context,
    themeResId: Int,
    private val bindLifecycle: Boolean = false
) : Dialog(context, themeResId), View.OnClickListener, Task2 {
    private val baseContext = context

    open val dismissListener: MaskCallback? = null

    protected lateinit var binding: VB

    private var lifecycleHandle: OrientationListener? = null

    private var isAttached = false

    private var isActivityAvailable = true

    protected val isReady: Boolean
        get() = isActivityAvailable

    protected fun canDisplay(): Boolean {
        return isContextAlive(context) && isShowing && isAttached
    }

    /**
     * Dismisses the dialog as a side effect and always returns true; show() calls it to close the
     * dialog whenever it cannot be shown.
     */
    override fun isRunning() = true.also { dismiss() }

    override fun isPaused() = isShowing

    fun showDialog() {
        show()
    }

    protected abstract fun createBinding(): VB

    protected open fun initActivityState() {
        val activity = baseContext as? Activity
        // A context that is not an Activity leaves the flag true.
        isActivityAvailable = activity?.isPortrait() ?: true
        if (bindLifecycle) {
            lifecycleHandle = OrientationListener.start(baseContext) {
                isActivityAvailable = it
                if (canDisplay()) {
                    applyWindowLayout()
                }
            }
        }
    }

    protected open fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attr
        // Side padding is 20 dp when the flag is true and 156 dp otherwise, converted to pixels
        // before it is applied to the decor view.
        val padding = if (isActivityAvailable) 20 else 156
        val paddingInt = DensityUtils.dpToPxInt(padding)
        window?.decorView?.setPadding(paddingInt, 0, paddingInt, 0)
        setCanceledOnTouchOutside(false)
    }

    /** Docks the dialog to the bottom edge at full width, with no decor padding. */
    protected fun applyFullScreenWidthAndBottom() {
        window?.setGravity(Gravity.BOTTOM)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attr
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * This only undoes what initActivityState registered, so it does nothing when bindLifecycle is
     * false; clearing the handle stops a second dismiss from unregistering twice.
     */
    protected open fun releaseLifecycle() {
        if (bindLifecycle) {
            lifecycleHandle?.unregisterReceiver()
            lifecycleHandle = null
        }
    }

    override fun dismiss() {
        dismissListener?.onDismiss()
        GuideManager.dismiss(this)
        releaseLifecycle()
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onClick(v: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is created here, before setContentView and initActivityState, so subclasses must
        // not touch it earlier.
        binding = createBinding()
        setContentView(binding.root)
        initActivityState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }

    override fun show() {
        // Unwraps one ContextWrapper layer; if the result is not an Activity, the dialog is
        // dismissed instead of shown.
        var thisContext = context
        if (thisContext is ContextWrapper) {
            thisContext = thisContext.baseContext
        }
        if (thisContext is Activity) {
            if (thisContext.isFinishing || thisContext.isDestroyed) { isRunning(); return }
            if (!isContextAlive(thisContext)) return
            // onShow fires only if super.show() returns normally; an exception dismisses the
            // dialog and prints the trace.
            try {
                super.show()
                dismissListener?.onShow()
            } catch (e: Exception) {
                isRunning()
                e.printStackTrace()
            }
            return
        }
        isRunning()
    }
}
