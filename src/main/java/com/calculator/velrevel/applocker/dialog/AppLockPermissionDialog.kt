/*
 * Shows a dialog asking for the overlay and usage-access permissions and reports the user's choice
 * through PermissionListener. onCreate sizes the window and then checks both permissions with
 * AppHelper. It hides the row of each permission already granted and closes at once, calling
 * onClose, when both are granted. Each button tap, and the back key registered in onStart, calls
 * the listener and then dismisses, so the dialog has to be shown again to re-check after the user
 * comes back from settings.
 */
package com.calculator.velrevel.applocker.dialog

import galbetor.AppHelper
import galbetor.PermissionUtils
import galbetor.ScreenUtil

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogApplockPermissionBinding

class AppLockPermissionDialog(
    context: Context,
    themeResId: Int,
    private val listener: PermissionListener
) :
    BaseDialog<DialogApplockPermissionBinding>(context, themeResId) {

    private var mContext: Context = context

    interface PermissionListener {
        fun onUsageAccessClick()
        fun onOverlayClick()
        fun onClose()
    }

    override fun inflateBinding(): DialogApplockPermissionBinding {
        return DialogApplockPermissionBinding.inflate(LayoutInflater.from(mContext))
    }

    /**
     * Width fills the screen while the 20 dp decor padding keeps the card off both edges; the
     * edited attributes are assigned back to the window so the new size takes effect.
     */
    override fun applyWindowLayout() {
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }.also { window?.attributes = it }
        val padding = ScreenUtil.dpToPx(20.0f)
        window?.decorView?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        refreshPermissionState()
    }

    override fun onStart() {
        super.onStart()
        // Bound to the dialog's lifecycle, so back acts like the close icon: the caller gets
        // onClose before the dialog goes away.
        onBackPressedDispatcher.addCallback(this) {
            listener.onClose()
            dismiss()
        }
    }

    private fun refreshPermissionState() {
        binding.closeIcon.setOnClickListener(this)
        binding.accessUsageBt.setOnClickListener(this)
        binding.apearOnTopBt.setOnClickListener(this)
        val hasOverlay = AppHelper.hasOverlayPermission(mContext)
        val hasUsageAccess = AppHelper.hasUsageStatsPermission(mContext)
        // Hide the rows of permissions already granted; close once both are granted
        if (hasOverlay) {
            binding.apearOnTopCl.visibility = View.GONE
        }
        if (hasUsageAccess) {
            binding.accessUsageCl.visibility = View.GONE
        }
        if (hasUsageAccess && hasOverlay) {
            listener.onClose()
            dismiss()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.access_usage_bt -> {
                listener.onUsageAccessClick()
            }

            R.id.apear_on_top_bt -> {
                listener.onOverlayClick()
            }

            R.id.ivClose -> {
                listener.onClose()
            }
        }
        // Runs after every branch, and also for ids not listed, so any tap closes the dialog.
        dismiss()
    }
}
