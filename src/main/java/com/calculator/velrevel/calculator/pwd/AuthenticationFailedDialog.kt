package com.calculator.velrevel.calculator.pwd

import galbetor.BaseBindingDialog
import galbetor.BasisTrackPrefs
import galbetor.DiscardHiddenFilesDialog
import galbetor.FileCountRecord
import galbetor.Invokable
import galbetor.LogStorage
import galbetor.MessageDialog2
import galbetor.findActivity
import galbetor.getAppStringFormatted
import galbetor.restartAppDelayed
import galbetor.AnalyticsManager.sendEventWithParams
import galbetor.getAppString
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.R as BaseModelR
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.calculator.newspace.SpaceManager
import com.calculator.velrevel.databinding.DialogAuthenticationFailedBinding
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.launch

class AuthenticationFailedDialog(
    context: Context,
    themeResId: Int,
    private val onDismiss: Invokable,
) : BaseBindingDialog<DialogAuthenticationFailedBinding>(context, themeResId) {
    companion object {
        fun create(context: Context, callback: Invokable
        ) = AuthenticationFailedDialog(context, R.style.NewDialogStyle, callback)
    }

    override fun inflateBinding() = DialogAuthenticationFailedBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        initViews()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Back only runs the callback and does not dismiss here. Returning true consumes the key
        // so the default back handling does not also close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss.invoke()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initViews() {
        // The hour count from remote config is inserted into the message text as a plain number
        // string.
        binding.content.text = RemoteConfigManager.velrevelTimeWindowHours.toString().let {
            getAppStringFormatted(R.string.authentication_failed, it)
        }
        binding.close.setOnClickListener {
            dismiss()
            onDismiss.invoke()
        }
        binding.layoutNewSpace.root.visibility = View.VISIBLE
        binding.layoutNewSpace.tvOpenNewSpace.setOnClickListener {
            // When the new-space flow is already required, the existence check and its event are
            // skipped and the discard dialog opens with the quiz-fail source.
            if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
                DiscardHiddenFilesDialog.show2(it.context, from = CNewSpaceStat.QUIZ_FAIL_DIALOG)
            } else {
                launchNewSpaceCheck(it)
            }
        }
    }

    private fun launchNewSpaceCheck(view: View) {
        // Without an AppCompatActivity behind the view there is no scope to launch in, so the tap
        // does nothing.
        val activity = findActivity(view) as? AppCompatActivity
        activity?.lifecycleScope?.launch {
            val isSpaceExits = SpaceManager.needCreateNewSpace()
            // The same map is sent with both the click and the confirm event, so both report the
            // same "file" value.
            val args = mapOf("file" to (if (isSpaceExits) "yes" else "no"))
            sendEventWithParams("final_retrieve_new_click", args)
            if (isSpaceExits) {
                DiscardHiddenFilesDialog.show2(view.context, from = CNewSpaceStat.NON_REINSTALL) {
                    sendEventWithParams("final_retrieve_new_confirm", args)
                    FileCountRecord.clearRealFileCount()
                }
            } else {
                MessageDialog2(context).apply {
                    setTitleText(getAppString(R.string.are_you_sure))
                    setTitleSize(context.resources.getDimension(BaseModelR.dimen.lib_percent_20sp))
                    setMessageText(getAppString(R.string.no_hide_files_desc))
                    setMessageColor(R.color.white)
                    // The labels are crossed over: the cancel-side button shows OK and runs the
                    // reset, and the confirm-side button shows Cancel and only dismisses.
                    setConfirmText(getAppString(R.string.cancel))
                    setCancelText(getAppString(R.string.ok))
                    setConfirmListener { dismiss() }
                    setCancelListener {
                        sendEventWithParams("final_retrieve_new_confirm", args)
                        // Local data is cleared first: the warning file, then the database, then
                        // the file count. The restart is scheduled only after these calls.
                        LogStorage.getDeleteWarningFile().deleteRecursively()
                        VelreVelDatabase.resetDatabase("non_reinstall_reset")
                        FileCountRecord.clearRealFileCount()
                        dismiss()
                        restartAppDelayed(context, 200L)
                    }
                }.show()
            }
        }
    }
}
