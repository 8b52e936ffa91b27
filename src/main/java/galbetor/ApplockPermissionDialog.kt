/*
 * A dialog asks the user for two permissions: usage access and drawing over other apps. In
 * onCreate the window is sized first and then the listeners are bound, and at that point each
 * permission is checked once. A row is hidden for each permission already granted. If both are
 * granted, the dialog reports a close and dismisses itself during creation. Each button click and
 * the back key notify the Listener and then dismiss the dialog, so the caller decides what to do
 * next.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogApplockPermissionBinding

class ApplockPermissionDialog(
    private var context: Context,
    themeResId: Int,
    private val listener: Listener
) : BaseBindingDialog<DialogApplockPermissionBinding>(context, themeResId) {
    override fun inflateBinding(): DialogApplockPermissionBinding {
        return DialogApplockPermissionBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The dialog spans the full width with 20dp side padding on the decor view; touches outside do
     * nothing, so the dialog ends through a button or the back key.
     */
    override fun applyCenteredLayout() {
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        if (params != null) params.width = WindowManager.LayoutParams.MATCH_PARENT
        if (params != null) params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(params)
        val padding: Int = ImageUtils.dpToPx(20f)
        window?.getDecorView()?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    private fun bindClickListeners() {
        binding.closeIcon.setOnClickListener(this)
        binding.accessUsageBt.setOnClickListener(this)
        binding.apearOnTopBt.setOnClickListener(this)
        // The permissions are read only here, so a permission granted while the dialog is open
        // does not hide its row.
        val hasAccessUsagePermission: Boolean = AppHelper.hasUsageStatsPermission(context)
        val hasOverlayPermission: Boolean = AppHelper.hasOverlayPermission(context)
        if (hasAccessUsagePermission) {
            binding.accessUsageCl.setVisibility(View.GONE)
        }
        if (hasOverlayPermission) {
            binding.apearOnTopCl.setVisibility(View.GONE)
        }
        // nothing left to grant
        if (hasOverlayPermission && hasAccessUsagePermission) {
            listener.onClose()
            dismiss()
        }
    }

    override fun onClick(v: View) {
        val id: Int = v.getId()
        if (id == R.id.access_usage_bt) {
            listener.onAccessUsage()
        } else if (id == R.id.apear_on_top_bt) {
            listener.onAppearOnTop()
        } else if (id == R.id.ivClose) {
            listener.onClose()
        }
        // The dialog is dismissed after any click, including ids that match none of the branches
        // above.
        dismiss()
    }

    /**
     * Back is consumed here, so onClose is called before dismiss instead of the default cancel.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onClose()
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        // bindClickListeners may dismiss the dialog at once, so it runs after the layout is
        // applied.
        bindClickListeners()
    }

    interface Listener {
        fun onAppearOnTop()
        fun onAccessUsage()
        fun onClose()
    }
}
