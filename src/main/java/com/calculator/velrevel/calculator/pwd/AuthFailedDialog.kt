/*
 * Shows a dialog saying the user can only try again after a wait, using the hour count from remote
 * config, and hands control back through the supplied callback when the user leaves it. The
 * companion create builds it with the app dialog theme; onCreate runs the base setup, applies the
 * window layout, then binds the text and the close button.
 */
package com.calculator.velrevel.calculator.pwd

import galbetor.Callback2
import galbetor.AppUtils2
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogAuthenticationFailedBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class AuthFailedDialog(
    context: Context,
    themeResId: Int,
    private val callback: Callback2,
) : BaseDialog<DialogAuthenticationFailedBinding>(
    context, themeResId
) {

    override fun createBinding(): DialogAuthenticationFailedBinding {
        val binding = DialogAuthenticationFailedBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindViews()
    }

    private fun bindViews() {
        // The hour value is read and converted to a string each time the views are bound, so the
        // message follows the current config.
        binding.content.setText(
            AppUtils2.getAppStringFormatted(
                R.string.te_can_only_try_again_minutes,
                RemoteConfigManager.velrevelTimeWindowHours.toString()
            )
        )
        binding.close.setOnClickListener {
            dismiss()
            callback.invoke()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back press, so the default handling is skipped and only the
        // callback runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            callback.invoke()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        fun create(context: Context, callback: Callback2): AuthFailedDialog {
            return AuthFailedDialog(
                context,
                R.style.AppTheme_Dialog,
                callback
            )
        }
    }
}
