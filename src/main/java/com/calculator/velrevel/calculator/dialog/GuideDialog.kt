/*
 * Shows a guide dialog that plays a Lottie animation chosen by the AbTest group, with a confirm
 * button that closes it. A listener set through setDismissListener is kept apart from the
 * platform's own dismiss listener and is called from the overridden dismiss before the dialog
 * closes.
 */
package com.calculator.velrevel.calculator.dialog

import galbetor.AbTest
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogGuideBinding

class GuideDialog(context: Context,theme:Int) : BaseDialog<DialogGuideBinding>(
    context, theme
) {

    override fun inflateBinding(): DialogGuideBinding = DialogGuideBinding.inflate(LayoutInflater.from(context))

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupAnimation()
    }

     fun setupAnimation() {
        // Groups B to F each map to their own asset under lottie/set_password; any other group
        // string falls back to data.json.
        binding.animationView.setAnimation( when (AbTest().group()) {
            "B" -> "lottie/set_password/dataB.json"
            "C" -> "lottie/set_password/dataC.json"
            "D" -> "lottie/set_password/dataD.json"
            "E" -> "lottie/set_password/dataE.json"
            "F" -> "lottie/set_password/dataF.json"
            else -> "lottie/set_password/data.json"
        })

        binding.confirmButton.setOnClickListener { dismiss() }
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    override fun dismiss() {
        // Called before super.dismiss, so the listener runs before the dialog is removed.
        dismissListener?.onDismiss(this)
        super.dismiss()
    }
}
