/*
 * Shows a QR bitmap with a network name and password, all fixed at construction, in a
 * bottom-docked window. onCreate applies the overridden layout first, then fills the image and the
 * two text views.
 */
package com.calculator.velrevel.transfer.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogTransferReconnectBinding

class ReconnectDialog(
    private val ctx: Context,
    themeResId: Int,
    private val bitmap: Bitmap,
    private val ssid: String,
    private val pass: String
) : BaseDialog<DialogTransferReconnectBinding>(ctx, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        binding.ivQrCode.setImageBitmap(bitmap)
        binding.tvWifiName.text = ssid
        binding.tvWifiPassword.text = pass
    }

    /**
     * Replaces the base layout: the window is docked at the bottom at full width and content
     * height, with decor padding removed so it reaches the screen edges, and a tap outside closes
     * it.
     */
    override fun applyWindowLayout() {
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes

        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The changed attributes are assigned back so the window applies them; when there is no
        // window, every step here does nothing.
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
    }

    override fun inflateBinding(): DialogTransferReconnectBinding {
        return DialogTransferReconnectBinding.inflate(LayoutInflater.from(ctx))
    }
}
