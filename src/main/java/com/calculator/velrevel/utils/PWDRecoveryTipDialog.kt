/*
 * Shows a tip dialog whose message text depends on lessTipMode, with cancel and set buttons. Both
 * buttons route through onClick to the caller's callbacks. Each callback receives the dialog
 * itself, so the caller decides whether to dismiss it. The text and click listeners are attached
 * in onCreate, after the window layout is applied.
 */
package com.calculator.velrevel.utils

import galbetor.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPwdOptionSetTipBinding

class PWDRecoveryTipDialog(
    context: Context,
    private val lessTipMode: Boolean,
    private val onCancel: (PWDRecoveryTipDialog) -> Unit,
    private val onSet: (PWDRecoveryTipDialog) -> Unit
) : BaseDialog<DialogPwdOptionSetTipBinding>(context, R.style.NewDialogStyle) {

    private fun initView() {
        if (lessTipMode) {
            viewBinding.tvContent.setText(R.string.pwd_recovery_less_tip)
        } else {
            viewBinding.tvContent.setText(R.string.pwd_recovery_more_tip)
        }
        viewBinding.tvCancel.setOnClickListener(this)
        viewBinding.tvSet.setOnClickListener(this)
    }

    /**
     * Both buttons share this listener, and any other view id is ignored. Only the set button logs
     * an analytics event; cancel just invokes its callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                onCancel.invoke(this)
            }

            R.id.tvSet -> {
                Analytics.logEvent(if (lessTipMode) "first_file_recommend_dialog_set_click" else "fifty_file_dialog_set_click")
                onSet.invoke(this)
            }
        }
    }

    override fun show() {
        // The view event is logged before super.show. It is therefore recorded on every show call,
        // including repeat shows of the same instance.
        Analytics.logEvent(if (lessTipMode) "first_file_recommend_dialog_pv" else "fifty_file_dialog_pv")
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        initView()
    }

    override fun createBinding(): DialogPwdOptionSetTipBinding {
        return DialogPwdOptionSetTipBinding.inflate(layoutInflater)
    }

}
