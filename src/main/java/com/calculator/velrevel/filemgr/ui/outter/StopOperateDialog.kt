package com.calculator.velrevel.filemgr.ui.outter

import galbetor.ValueSupplier

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.calculator.velrevel.R
import galbetor.BaseBindingDialog
import com.calculator.velrevel.databinding.DialogStopOperateHideBinding

/**
 * stopAll switches the message between stopping all hide operations and stopping one.
 */
class StopOperateDialog(
    private val ctx: Context,
    private val stopAll: Boolean,
    isPortrait: Boolean = false,
    private val onConfirm: ValueSupplier<Unit>?,
    themeResId: Int = R.style.filemgr_ThemeOverlay_DialogBaseTheme
) : BaseDialog<DialogStopOperateHideBinding>(ctx, themeResId, isPortrait) {

    override fun createBinding(): DialogStopOperateHideBinding {
        return DialogStopOperateHideBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowLayout()
        binding.textView2.setText(
            if (stopAll) {
                R.string.filemgr_operate_stop_all_hide
            } else {
                R.string.filemgr_operate_stop_hide
            }
        )
        binding.textView1.setOnClickListener {
            dismiss()
        }
        // The confirm callback runs before the dismiss. The textView1 button dismisses without
        // calling it, and a null onConfirm only dismisses.
        binding.textView3.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
