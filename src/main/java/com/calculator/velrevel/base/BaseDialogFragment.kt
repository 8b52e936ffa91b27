package com.calculator.velrevel.base

import galbetor.ContextWatcher
import galbetor.OrientationListener
import galbetor.dpToPxInt
import galbetor.isActivityAlive
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity

// Base class for dialogs that are only shown and dismissed while the fragment state is safe.
open class BaseDialogFragment : DialogFragment() {

    /**
     * True between onSaveInstanceState and the next onResume; show(transaction, tag) refuses to
     * show while it is set.
     */
    private var saved: Boolean = false

    /**
     * 是否启用布局变化回调，默认关闭。
     * 通过调用 setCallbackEnabled(true) 来启用回调功能。
     */
    private var isCallbackEnabled = false
    private var listener: OrientationListener? = null
    /**
     * Assumed compact until setupCallbacks reads the activity's screen width; a missing activity also
     * counts as compact.
     */
    protected var isCompactLayout: Boolean = true
        private set

    /**
     * Only takes effect if called before onCreate, because setupCallbacks reads the flag once
     * there.
     */
    protected fun setCallbackEnabled(enabled: Boolean) {
        this.isCallbackEnabled = enabled
    }

    protected fun isCallbackEnabled(): Boolean {
        return isCallbackEnabled
    }

    protected open fun onLayoutChanged() {
        applyDialogLayout()
    }

    /**
     * 安全地显示对话框，避免与Activity的状态相关的问题。
     *
     * @param activity 对话框所属的Activity。
     * @param fragmentManager 用于管理Fragment的FragmentManager。
     * @param tag 该对话框的唯一标识符。
     */
    fun showSafely(activity: Activity?, fragmentManager: FragmentManager, tag: String?) {
        if (canShowDialog(activity)) {
            show(fragmentManager, tag)
        }
    }

    private fun canShowDialog(activity: Activity?): Boolean {
        // A dead activity never shows the dialog; activities that are not BaseSuperActivity skip
        // the fragment-state check.
        return if (isActivityAlive(activity)) {
            (activity !is BaseSuperActivity<*> || activity.isFragmentStateSafe())
        } else {
            false
        }
    }

    // 设置弹窗居中、宽度铺满以及左右边距
    protected open fun applyDialogLayout() {
        dialog?.window?.setGravity(Gravity.CENTER)
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        // 20dp side padding in compact layout (a screen narrower than 600dp), 156dp otherwise.
        val padding = (if (isCompactLayout) 20 else 156).dpToPxInt()
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCallbacks()
    }

    /**
     * 设置监听器的操作方法
     * 首先，从活动上下文中获取方向状态，以判断是否需要采用紧凑型布局。
     * 然后，如果回调功能已启用，就会启动方向监听器，在方向变化时更新当前的紧凑型布局状态并调用`onLayoutChanged`方法。
     */
    private fun setupCallbacks() {
        // A screen narrower than 600dp counts as compact (20dp side padding), as a phone's.
        isCompactLayout = activity?.let { ContextWatcher.isCompact(it.resources.configuration) } ?: true

        // 检查是否启用了布局变化的回调
        if (isCallbackEnabled) {
            // 启动方向监听器
            listener = OrientationListener.create(activity) { compact ->
                isCompactLayout = compact as Boolean
                // 通知布局变化
                onLayoutChanged()
            }
        }
    }

    override fun dismiss() {
        // Dismissing a dialog that is not added or not visible is a no-op.
        if (!isAdded || !isVisible) return

        try {
            val isStateSaved = parentFragmentManager.isStateSaved
            // When state is already saved the dismiss is skipped, not deferred; an
            // IllegalStateException is printed and swallowed.
            if (!isStateSaved) {
                super.dismiss()
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 在视图销毁时取消布局变化的该回调
        listener?.unregisterReceiver()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        saved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saved = true
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns -1 instead of a commit id when the dialog is already shown or state was saved.
        return if (isAdded || isVisible || saved) -1 else {
            super.show(transaction, tag)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns silently when already shown or the manager has saved its state, so show never
        // throws for those cases.
        if (isAdded || isVisible || manager.isStateSaved) return
        super.show(manager, tag)
    }
}
