/*
 * Shows a dialog asking for notification permission, worded for either the app lock or the private
 * cloud feature depending on mode. The two callbacks are plain functions: clickPermitListener for
 * the permit button, and onCloseListener for the close icon and the back key. onCreate sizes the
 * window, then sets the icon, title and text for the mode, and every click ends by dismissing.
 */
package com.calculator.velrevel.applocker.dialog

import galbetor.NoArgCallback
import galbetor.ScreenUtil

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogNotificationPermissionBinding

class NotificationPermissionDialog(
    private val mContext: Context,
    private val mode: Int,
    private val clickPermitListener: NoArgCallback,
    private val onCloseListener: NoArgCallback,
) :
    BaseDialog<DialogNotificationPermissionBinding>(mContext, R.style.NewDialogStyle) {

    companion object {
        /**
         * Values for mode; any other value leaves the icon, title and text as the layout defines
         * them.
         */
        const val MODE_APP_LOCK = 1
        const val MODE_PRIVATE_CLOUD = 2
    }

    override fun inflateBinding(): DialogNotificationPermissionBinding {
        return DialogNotificationPermissionBinding.inflate(LayoutInflater.from(mContext))
    }

    /**
     * Full width, wrapped height and 20 dp side padding, with taps outside the dialog ignored so
     * it stays open until the icon, the button or the back key is used.
     */
    override fun applyWindowLayout() {
        window?.let { window ->
            window.attributes = window.attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            val dp20 = ScreenUtil.dpToPx(20.0f)
            window.decorView.setPadding(dp20, 0, dp20, 0)
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupContent()
    }

    override fun onStart() {
        super.onStart()
        // Back calls onCloseListener and then dismisses, the same as the close icon.
        onBackPressedDispatcher.addCallback(this) {
            onCloseListener.invoke()
            dismiss()
        }
    }

    private fun setupContent() {
        binding.closeIv.setOnClickListener(this)
        binding.notifyPermitBtn.setOnClickListener(this)

        if (mode == MODE_APP_LOCK) {
            binding.notifyIconIv.setImageResource(R.drawable.ic_applock_notify)
            binding.permissionDialogTitle.setText(R.string.keep_protecting)
            // The bold span covers only the recommendation label: start is 0 on the empty builder,
            // and the end is read before the space is appended. With a 10-character label the span
            // is 0..10, so the space and the body text from index 10 onward stay regular;
            // INCLUSIVE_EXCLUSIVE keeps later appends outside the span.
            val spannable = SpannableStringBuilder()
            val bold = StyleSpan(Typeface.BOLD)
            spannable.apply {
                val start = spannable.length
                spannable.append(mContext.getString(R.string.permission_recommended))
                spannable.setSpan(bold, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.append(" ")
                spannable.append(mContext.getString(R.string.applock_notify_permission_content))
            }
            binding.permissionDialogContentTv.text = spannable
        } else if (mode == MODE_PRIVATE_CLOUD) {
            binding.notifyIconIv.setImageResource(R.drawable.ic_cloud_notify)
            binding.permissionDialogTitle.setText(R.string.keep_cloud_backup)
            val spannable = SpannableStringBuilder()
            val bold = StyleSpan(Typeface.BOLD)
            spannable.apply {
                val start = spannable.length
                spannable.append(mContext.getString(R.string.permission_recommended))
                spannable.setSpan(bold, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.append(" ")
                spannable.append(mContext.getString(R.string.cloud_notify_permission_content))
            }
            binding.permissionDialogContentTv.text = spannable
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.notify_permit -> clickPermitListener.invoke()
            R.id.ivClose -> onCloseListener.invoke()
        }
        // Dismisses after any click, including ids that neither branch matches.
        dismiss()
    }
}
