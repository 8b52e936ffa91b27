package com.calculator.velrevel.transfer.ui.dialog

import galbetor.FileShareAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogConnectingBinding
import com.calculator.velrevel.transfer.ui.fragment.TransferChooseFileFragment

class TransferConnectingDialog(
    private val ctx: Context,
    @StyleRes themeResId: Int,
    private val receiverName: String,
    private val sourceName: String?,
    private val callback: () -> Unit
) : BaseDialog<DialogConnectingBinding>(ctx, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // receiverName fills the placeholder in connecting_to.
        viewBinding.tvConnectingTitle.text = ctx.resources.getString(R.string.connecting_to, receiverName)
        viewBinding.btnCancel.setOnClickListener {
            callback.invoke()
            // Cancel is reported only when sourceName equals TransferChooseFileFragment's simple
            // class name, so a null source tracks nothing. The callback always runs, and this
            // click does not dismiss the dialog.
            if (sourceName == TransferChooseFileFragment::class.java.simpleName) {
                FileShareAnalytics.reportSenderLinkingCancel()
            }
        }

        // The page view is reported on each onCreate, under the same source check as cancel.
        if (sourceName == TransferChooseFileFragment::class.java.simpleName) {
            FileShareAnalytics.reportSenderLinkingPv()
        }
    }

    override fun inflateBinding(): DialogConnectingBinding {
        return DialogConnectingBinding.inflate(LayoutInflater.from(ctx))
    }
}
