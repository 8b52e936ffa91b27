/*
 * Asks the user to confirm stopping a running hide or un-hide operation. The title text depends on
 * the hiding flag. Cancel only closes the dialog, while Stop runs the optional onConfirm callback
 * and then closes it.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.NoArgCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogStopOperateHideBinding

class StopOperateHideDialog(
    private val ctx: Context,
    private val hiding: Boolean,
    compactLayout: Boolean = false,
    private val onConfirm: NoArgCallback?,
    style: Int = R.style.NewDialogStyle
) : BaseDialog<DialogStopOperateHideBinding>(ctx, style, compactLayout) {

    override fun inflateBinding(): DialogStopOperateHideBinding {
        return DialogStopOperateHideBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // The hiding flag is fixed at construction, so the title is picked once when the dialog is
        // created and is not updated while it is open.
        viewBinding.stopTitleTv.setText(
            if (hiding) R.string.stop_hiding_files
            else R.string.stop_un_hide_files
        )
        viewBinding.cancelTv.setOnClickListener(this::onCloseClick)
        viewBinding.stopTv.setOnClickListener(this::onConfirmClick)
    }

    private fun onCloseClick(notUsed: View) {
        dismiss()
    }

    private fun onConfirmClick(notUsed: View) {
        // The callback runs before dismiss, so it executes while the dialog is still showing. A
        // null callback is skipped by the safe call, and Stop then behaves like Cancel.
        onConfirm?.invoke()
        dismiss()
    }
}
