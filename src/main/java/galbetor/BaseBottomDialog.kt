package galbetor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * Base for view-bound dialogs that sit at the bottom of the screen, full width; a subclass that
 * calls applyCenteredLayout shows in the middle instead. The binding exists only after onCreate.
 * A transparent dialog does not dim the screen behind it.
 */
abstract class BaseBottomDialog<T : ViewBinding?> @JvmOverloads constructor(
    context: Context,
    themeResId: Int,
    private val transparent: Boolean = false
) : AppCompatDialog(context, themeResId), View.OnClickListener {

    private var viewBinding: T? = null
    private var attached = false

    @Suppress("UNCHECKED_CAST")
    val binding: T
        @JvmName("requireBinding") get() = viewBinding as T

    /** The binding as the subclass's binding type. */
    @Suppress("UNCHECKED_CAST")
    fun <V> getBinding(): V = viewBinding as V

    protected abstract fun inflateBinding(): T

    protected open fun applyBottomLayout() {
        window?.run {
            setGravity(Gravity.BOTTOM)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    /** Centred, full width less 20dp at each side; outside taps do not close it. */
    protected open fun applyCenteredLayout() {
        window?.run {
            setGravity(Gravity.CENTER)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val pad = DimenUtils.dpToPxInt(20)
            decorView.setPadding(pad, 0, pad, 0)
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = inflateBinding()
        viewBinding = created
        created?.let { setContentView(it.root) }
        applyBottomLayout()
        if (transparent) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun show() {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        if (ctx.isValid()) {
            try {
                // A RuntimeException from the window is only logged, as if nothing were shown.
                super.show()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        var ctx = context
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        // Nothing is closed while the dialog is neither showing nor attached to a window.
        if (ctx.isValid() && (attached || isShowing)) {
            super.dismiss()
        }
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
