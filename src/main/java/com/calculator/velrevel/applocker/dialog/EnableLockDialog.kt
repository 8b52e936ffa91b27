/*
 * Asks the user to confirm turning the app lock on, with a turn-on label and a cancel label. Only
 * the turn-on tap reaches EnableLockListener, and both taps dismiss the dialog.
 */
package com.calculator.velrevel.applocker.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogEnableLockBinding

class EnableLockDialog(context: Context,themeResId: Int,private val listener: EnableLockListener):
    BaseDialog<DialogEnableLockBinding>(context, themeResId){

    interface EnableLockListener {
        fun onEnableConfirmed()
    }

    override fun inflateBinding(): DialogEnableLockBinding {
        return DialogEnableLockBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses BaseDialog's window layout, because this class does not override it.
        applyWindowLayout()
        setupViews()
    }

    private fun setupViews(){
        binding.textView3.text = context.getString(R.string.app_lock_off)
        binding.textView2.text = context.getString(R.string.turn_on)
        binding.textView1.text = context.getString(R.string.cancel)
        // Method references convert to click listeners; neither handler uses its View argument.
        binding.textView2.setOnClickListener(::onTurnOnClick)
        binding.textView1.setOnClickListener(::onCancelClick)
    }

    private fun onCancelClick(v:View){
        dismiss()
    }

    private fun onTurnOnClick(v:View){
        listener.onEnableConfirmed()
        dismiss()
    }
}
