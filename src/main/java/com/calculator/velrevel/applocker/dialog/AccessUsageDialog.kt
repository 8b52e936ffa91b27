/*
 * Shows a full-width dialog anchored to the bottom of the screen, with message text set by
 * setPermission. Button clicks and the back key are reported to a UsageListener. onCreate sizes
 * the window before wiring the click handler. Each click routed to onClick, and each back press,
 * ends with the dialog dismissed.
 */
package com.calculator.velrevel.applocker.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogAccessUsageBinding

class AccessUsageDialog(
    private var context: Context,themeResId: Int,
    private val listener: UsageListener
) : BaseDialog<DialogAccessUsageBinding>(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupListeners()
    }


    override fun setupWindow() {
        window?.run {
            setGravity(Gravity.BOTTOM)
            val params: WindowManager.LayoutParams? = attributes
            params?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = params
            // Clearing the decor view's padding lets the content reach the screen edges, so
            // MATCH_PARENT truly spans the width.
            decorView?.setPadding(0, 0, 0, 0)
        }
        // With outside touches ignored, the dialog closes only through onClick or the back key,
        // and each of those paths dismisses it.
        setCanceledOnTouchOutside(false)
    }

    override fun createBinding(): DialogAccessUsageBinding {
        return DialogAccessUsageBinding.inflate(LayoutInflater.from(context))
    }

    fun setPermission(permission:String){
        binding.messageText.text = permission
    }


    // 设置监听器
    private fun setupListeners() {
        binding.confirmButton.setOnClickListener(this)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnConfirm -> {
                listener.onConfirm()
            }

            R.id.closeButton -> {
                listener.onClose()
            }
        }
        // The dialog is dismissed for any clicked view, including an id that matches neither
        // branch.
        dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            listener.onClose()
            dismiss()
            // Returning true consumes the back key, so super.onKeyDown does not also handle it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    interface UsageListener {
        fun onConfirm()
        fun onClose()
    }


}
