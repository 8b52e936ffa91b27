/*
 * Shows a bottom dialog that asks a user with no valid Google account to back up, with a partly
 * coloured message and two buttons. showIfNeeded decides whether to show it and records that it
 * was shown. onCreate lays out and wires the views, and onClick either opens the drive screen or
 * just closes.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogBackupGuideBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

class BackupGuideDialog(ctx: Context) : BaseBottomDialog<DialogBackupGuideBinding>(ctx, R.style.NewDialogStyle) {

    private val context: Context = ctx

    private fun setupViews() {
        binding.tvGotoBackup.setOnClickListener(this)
        binding.tvMaybeLatter.setOnClickListener(this)

        val only = context.resources.getString(R.string.only_stored_in_device)
        val space = " "
        val please = context.resources.getString(R.string.please_back_up)

        val spannableStringBuilder = SpannableStringBuilder(only + space + please)
        // Only the first only.length characters get the colour; a 10-character first string
        // colours indices 0 to 9, leaving the space and second string unstyled.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_7CA3FF)),
            0,
            only.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableStringBuilder

    }

    override fun inflateBinding(): DialogBackupGuideBinding {
        return DialogBackupGuideBinding.inflate(LayoutInflater.from(context))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvGotoBackup) {
            FileManagerAnalytics.trackCloudGuideClick()

            context.startActivity(DriveActivity.newIntent(context, BackupGuideDialog::class.java.simpleName))
        }
        // Runs for both buttons, so either click closes the dialog.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyCenteredLayout()
        setupViews()
    }

    companion object {
        /**
         * Show guide if needed.
         * @return true if dialog was shown, false otherwise.
         */
        fun showIfNeeded(context: Context?): Boolean {
            // Returns false without touching the stored version for a null or no longer alive
            // context.
            if (context == null || !PermissionHelper.isContextAlive(context)) return false
            val currentVersionCode = 2380
            val appVersionPrefs = AppVersionPrefs
            // The stored code is raised only after the dialog is shown, so it appears once until
            // the constant grows; for a signed-in user the stored value stays unchanged, so a
            // later call can still show it.
            if (currentVersionCode > appVersionPrefs.versionCode) {
                // if user not login, show dialog
                if (GoogleLoginHelper.getValidAccount(context) == null) {
                    FileManagerAnalytics.trackCloudGuideShow()

                    val dialog = BackupGuideDialog(context)
                    dialog.show()
                    appVersionPrefs.versionCode = currentVersionCode
                    return true
                }
            }
            return false
        }
    }
}
