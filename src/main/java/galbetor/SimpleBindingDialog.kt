/*
 * A Dialog base class whose subclasses supply a ViewBinding; onCreate inflates it and sets its
 * root as the content view. show() walks ContextWrapper layers down to the Activity and calls
 * super.show only when isContextAlive accepts it, printing any RuntimeException instead of
 * throwing. The attached flag follows window attach and detach, and together with isShowing it
 * decides whether dismiss reaches super.dismiss.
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

abstract class SimpleBindingDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId), View.OnClickListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ViewBinding
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false

    protected abstract fun inflateBinding(): ViewBinding

    protected open fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // A fixed 20dp on both the left and right, with no orientation-based change.
        val pad = DimenUtils.dpToPxInt(20)
        window?.decorView?.setPadding(pad, 0, pad, 0)
        // Setting this on every layout call keeps touches outside the dialog from cancelling it.
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        var dismissContext = context
        // Unwraps wrappers down to the activity, so isContextAlive checks it.
        while (dismissContext is ContextWrapper && dismissContext !is Activity) {
            dismissContext = dismissContext.baseContext
        }
        // Dismiss is skipped for a dialog neither attached nor showing (never shown, or detached).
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
        // inflateBinding is called once each time onCreate runs.
        binding = inflateBinding()
        setContentView(binding.root)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun show() {
        var associatedContext = context
        // Stops at the first Activity or at the first context that is not a wrapper.
        while (associatedContext is ContextWrapper && associatedContext !is Activity) {
            associatedContext = associatedContext.baseContext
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
