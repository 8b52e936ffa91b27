/*
 * Offers a one-time prompt to back up data. showIfNeeded decides whether to show it from a stored
 * record and whether a Google account is signed in, and it records the show. Once the dialog is
 * created, onCreate lays out the window and builds a two-part message whose first part is colored.
 * The go-to-backup text and the close button both route through onClick, which opens DriveActivity
 * only for the former and dismisses in both cases.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.AppSettings
import galbetor.ActivityUtils
import galbetor.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogBackupGuideBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import com.safedk.android.utils.Logger

class BackupGuideDialog(private val ctx: Context) :
    BaseDialog<DialogBackupGuideBinding>(
        ctx,
        R.style.NewDialogStyle
    ) {

    /**
     * The color span covers 0 until shortText.length. With a 10-character first string and a
     * 20-character second, characters 0–9 are colored and the joining space and second string keep
     * the default color.
     */
    private fun bindGuideText() {
        viewBinding.tvGotoBackup.setOnClickListener(this)
        viewBinding.btnClose.setOnClickListener(this)
        val shortText = ctx.resources.getString(R.string.only_stored_in_device)
        val longText = ctx.resources.getString(R.string.please_back_up)
        val text = shortText + " " + longText
        val spannable = SpannableStringBuilder(text)
        // highlight the first sentence only
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_7CA3FF))
        spannable.setSpan(color, 0, shortText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvContent.text = spannable
    }

    override fun inflateBinding(): DialogBackupGuideBinding {
        return DialogBackupGuideBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvGotoBackup) {
            EventReporter.reportBackupGuideClick()
            // The dialog's simple class name is passed as the source string for the new screen.
            val intent = DriveActivity.newIntent(ctx, BackupGuideDialog::class.java.simpleName)
            safedk_Context_startActivity(ctx, intent)
        }
        // Runs for both buttons, so the dialog closes whether or not backup was opened.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindGuideText()
    }

    companion object {

        @JvmStatic
        fun safedk_Context_startActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Returns true only when the context is alive, the stored record is below 2400 and no
         * Google account is signed in. In that case it reports the show, displays the dialog and
         * writes 2400, so every later call fails the check and returns false. When an account is
         * signed in, the record is left unchanged and the check runs again on the next call.
         */
        fun showIfNeeded(context: Context?): Boolean {
            if (context != null && ActivityUtils.isContextAlive(context)) {
                val settingRecord =
                    AppSettings.getBackupGuideRecord()
                if (2400 > settingRecord) {
                    val account = GoogleLoginHelper.getSignedInAccount(context)
                    if (account == null) {
                        EventReporter.reportBackupGuideShow()
                        BackupGuideDialog(context).show()
                        AppSettings.setBackupGuideRecord(2400)
                        return true
                    }
                }
            }
            return false
        }
    }
}
