/*
 * Explains how the feature works, using an animation and a single acknowledgement button. Both the
 * button and the back key simply dismiss the dialog, with no callback and no tracking.
 */
package com.calculator.velrevel.tornedor.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogHowItWorksBinding

class HowItWorksDialog(context: Context) : BaseDialog<DialogHowItWorksBinding>(context, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogHowItWorksBinding {
        val binding = DialogHowItWorksBinding.inflate(LayoutInflater.from(context))
        binding.gotItButton.setOnClickListener(this::onCloseClick)
        // The animation is started while the binding is being inflated, so it is already running
        // before the dialog is first shown.
        binding.animationView.playAnimation()
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        // Back is routed to handleBackPressed, which dismisses the dialog just as Got it does.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun handleBackPressed() {
        dismiss()
    }
}
