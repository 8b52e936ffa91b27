/*
 * Dialog that shows a QR code image with the Wi-Fi name and password given to its constructor,
 * pinned to the bottom of the screen.
 */
package galbetor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calculator.velrevel.databinding.DialogTransferReconnectBinding

class ReconnectDialog(
    private val ctx: Context,
    theme: Int,
    private val bitmap: Bitmap,
    private val ssid: String,
    private val pass: String
) : BaseBindingDialog<DialogTransferReconnectBinding>(ctx, theme) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window layout is applied after super.onCreate, then the binding is filled from the
        // constructor values.
        applyCenteredLayout()
        binding.ivQrCode.setImageBitmap(bitmap)
        binding.tvWifiName.text = ssid
        binding.tvWifiPassword.text = pass
    }

    override fun inflateBinding(): DialogTransferReconnectBinding {
        return DialogTransferReconnectBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun applyCenteredLayout() {
        // Places the window at the bottom, full width and sized to its content, with no decor
        // padding; a tap outside cancels it.
        window?.setGravity(Gravity.BOTTOM)
        var params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
    }
}
