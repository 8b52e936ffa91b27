/*
 * Runs an invite screen with three ways to share the app. It can send the installed APK through
 * Bluetooth, send an invite text to one named messaging package, or copy that text to the
 * clipboard and open a general share sheet. The system back press hides this fragment through the
 * host, while the title bar's back clears the back stack. Each action catches every exception and
 * prints it, and only the messaging path also shows a toast when it fails.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentInviteBinding
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import java.io.File

class TransferInviteFragment : BaseTransferFragment<TransferFragmentInviteBinding>() {

    /**
     * Returning true marks the back press as handled after the host hides this fragment.
     */
    override fun onBackPressed(): Boolean {
        callbacks?.hide2(this)
        return true
    }

    override fun initViews() {
        binding?.apply {
            backBarLayout.setOnBackClickListener {
                handleBackClick(it)
            }

            btnBlueTooth.setOnClickListener { shareApkViaBluetooth(it) }
            btnWhatsapp.setOnClickListener { shareInviteToWhatsApp(it) }
            btnCopyLink.setOnClickListener { copyInviteLink(it) }
        }
    }

    private fun handleBackClick(view: View) {
        callbacks?.clearBackStack()
    }

    private fun shareApkViaBluetooth(v: View) {
        try {
            /**
             * Get the APK file.
             */
            val apkFile = File(VelreVelApplication.context.applicationInfo.sourceDir)
            val apkUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(VelreVelApplication.context, "com.calculator.velrevel.fileProvider", apkFile)
            } else {
                Uri.fromFile(apkFile)
            }

            /**
             * Create an ACTION_SEND intent.
             */
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/vnd.android.package-archive"
                // With the package set, the chooser offers only activities from the Bluetooth
                // package.
                setPackage("com.android.bluetooth") // Specify Bluetooth app
                putExtra(Intent.EXTRA_TITLE, getString(R.string.transfer_invite_link_title))
                // The APK is attached as a stream rather than as text.
                putExtra(Intent.EXTRA_STREAM, apkUri)
            }

            /**
             * Start the sharing chooser.
             */
            startActivity(Intent.createChooser(intent, getString(R.string.transfer_invite_link_title)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareInviteToWhatsApp(v: View) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                setPackage("com.whatsapp")
                putExtra(Intent.EXTRA_TITLE, getString(R.string.transfer_invite_link_title))
                // The invite text is transfer_invite_link_content formatted with invite_link.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.transfer_invite_link_content, getString(R.string.invite_link)))
            }
            // The intent is started without a chooser. If the package is not installed,
            // startActivity throws, and the catch shows the toast.
            startActivity(sendIntent)
        } catch (e: Exception) {
            // Handle the case where WhatsApp is either not installed or the package name is incorrect
            e.printStackTrace()

            AppUtils.showToast(R.string.whatsapp_not_installed)
        }
    }

    private fun copyInviteLink(v: View) {
        try {
            // Copy to clipboard
            val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the invite title and the clip text is the same formatted invite
            // text used for messaging.
            val clip = ClipData.newPlainText(getString(R.string.transfer_invite_link_title),
                getString(R.string.transfer_invite_link_content, getString(R.string.invite_link)))
            clipboardManager.setPrimaryClip(clip)

            // The toast appears before the share sheet opens, once the copy has succeeded.
            AppUtils.showToast(R.string.download_link_copied)

            // Invoke share sheet
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, getString(R.string.transfer_invite_link_title))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.transfer_invite_link_content, getString(R.string.invite_link)))
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.transfer_invite_link_title)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
