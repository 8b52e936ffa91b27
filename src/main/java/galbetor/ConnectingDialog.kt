/*
 * Shows a centred connecting dialog titled with the receiver's name, whose cancel button hands
 * control to the caller's callback. Analytics for a page view on creation and for a cancel tap are
 * sent only when sourceName equals TransferChooseFileFragment's simple class name.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogConnectingBinding
import com.calculator.velrevel.transfer.ui.fragment.TransferChooseFileFragment

class ConnectingDialog(
    private val ctx: Context,
    theme: Int,
    private val receiverName: String,
    private val sourceName: String?,
    private val callback: () -> Unit
) : BaseBottomDialog<DialogConnectingBinding>(ctx, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        binding.tvConnectingTitle.text =
            ctx.resources.getString(R.string.connecting_to, receiverName)
        binding.btnCancel.setOnClickListener {
            // The listener does not dismiss the dialog itself; callback runs before the analytics
            // report.
            callback()
            if (sourceName == TransferChooseFileFragment::class.java.simpleName) {
                FileShareAnalytics.reportSenderLinkingCancel()
            }
        }


        if (sourceName == TransferChooseFileFragment::class.java.simpleName) {
            FileShareAnalytics.reportSenderLinkingPv()
        }
    }

    override fun inflateBinding(): DialogConnectingBinding {
        return DialogConnectingBinding.inflate(LayoutInflater.from(ctx))
    }
}
