/*
 * Prompts the user to change the default home app, with one phrase of the body text coloured.
 * Change reports true to the listener, then queues two main-handler tasks before dismissing. The
 * first polls every 500 ms until this app is no longer the default launcher, and the second
 * cancels that polling after one minute. Cancel and back both report false. Both tasks are
 * companion-object singletons, so they are shared by every instance and keep running after the
 * dialog is gone.
 */
package com.calculator.velrevel.tornedor.dialog

import galbetor.BooleanCallback
import galbetor.DialogController
import galbetor.LayoutDirectionUtil
import galbetor.MainHandler
import galbetor.TorneDorTracker
import com.renrafen.lib.config.GlobalConfig
import com.ixrazo.launcher.LauncherUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.databinding.DialogChangeLauncherBinding

class ChangeLauncherDialog(
    private val from: String,
    context: Context,
    private val listener: BooleanCallback
) : BaseGuideDialog<DialogChangeLauncherBinding>(context, R.style.NewDialogStyle) {
    /**
     * Returned by getPriority. The other guide dialogs use 800 and 500.
     */
    private val dialogPriority = 1000

    fun getPriority(): Int {
        return dialogPriority
    }

    override fun inflateBinding(): DialogChangeLauncherBinding {
        val binding = DialogChangeLauncherBinding.inflate(LayoutInflater.from(context))
        val linkText = context.getString(R.string.launcher_guide_second2)
        val content = context.getString(R.string.hide_apps_change_launcher_content, linkText)
        // The span covers the first place linkText appears in the formatted text. For example,
        // with content "Tap Settings now" and linkText "Settings", start is 4 and end is 12.
        val start = content.indexOf(linkText)
        val end = start + linkText.length
        val spannable = SpannableString(content)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_7CA3FF)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannable
        binding.tvChange.setOnClickListener(this::onSetDefaultClick)
        binding.tvCancel.setOnClickListener(this::onCancelClick)
        return binding
    }

    override fun show() {
        super.show()
        // Tracking runs after super.show() and is tagged with the caller-supplied from value.
        TorneDorTracker.trackRestoreDialogPv(from)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        // Back is routed to handleBackPressed, which reports false in the same way Cancel does.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    private fun onSetDefaultClick(view: View) {
        TorneDorTracker.trackRestoreChange(from)

        // The listener hears true before polling starts, so it cannot depend on the launcher check
        // result.
        listener.invoke(true)
        // Pending copies of both tasks are cleared first, so repeated Change taps leave one poll
        // and one timeout queued, and the timeout restarts from the latest tap.
        MainHandler.getMainHandler().removeCallbacks(LAUNCHER_CHECK_TASK)
        MainHandler.getMainHandler().removeCallbacks(TIMEOUT_TASK)
        MainHandler.getMainHandler().postDelayed(LAUNCHER_CHECK_TASK, 500)
        // The timeout fires after 60,000 ms and stops polling if it has not already ended.
        MainHandler.getMainHandler().postDelayed(TIMEOUT_TASK, (1000 * 60).toLong())
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    private fun handleBackPressed() {
        listener.invoke(false)
        dismiss()
    }

    companion object {
        // Polls every 500 ms; stops and shows a tip once the app is not the default launcher.
        private val LAUNCHER_CHECK_TASK: Runnable = object : Runnable {
            override fun run() {
                // The task removes itself before it may repost, so at most one copy of it is ever
                // queued.
                MainHandler.getMainHandler().removeCallbacks(this)

                val appContext = GlobalConfig.getInstance().globalContext
                LauncherUtils.isDefaultLauncher(appContext)
                queryHomePackageName(appContext!!)
                // Polling stops only when this app is not the default launcher and another
                // concrete home package resolves. If resolution yields the "android" package or
                // fails, queryHomePackageName returns "", and the task checks again in 500 ms.
                if (!LauncherUtils.isDefaultLauncher(appContext)
                    && queryHomePackageName(appContext).isNotEmpty()
                ) {
                    LayoutDirectionUtil.showToast(R.string.velrevel_not_defalut_luancher_tip, Toast.LENGTH_LONG)
                    TorneDorTracker.trackRestoreLauncherSuccess()
                } else {
                    MainHandler.getMainHandler().postDelayed(this, 500)
                }
            }
        }

        // Ends the launcher polling.
        private val TIMEOUT_TASK: Runnable = object : Runnable {
            override fun run() {
                // The check task is removed, but any tip it has already shown stays. Once the
                // check task succeeds it does not repost, so this removal then finds nothing.
                MainHandler.getMainHandler().removeCallbacks(LAUNCHER_CHECK_TASK)
                MainHandler.getMainHandler().removeCallbacks(this)
            }
        }

        /**
         * Resolves the activity that answers a MAIN/HOME intent. It returns "" when nothing
         * resolves, when the resolved package is "android", when the package name is null, or when
         * any exception is caught and logged.
         */
        private fun queryHomePackageName(context: Context): String {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                val resolve = context.packageManager.resolveActivity(intent, 0)
                if (resolve != null && resolve.activityInfo != null) {
                    if ("android" == resolve.activityInfo.packageName) {
                        return ""
                    }
                    return resolve.activityInfo.packageName ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Lets callers obtain the dialog typed as DialogController rather than as the concrete
         * class.
         */
        fun create(from: String, context: Context, listener: BooleanCallback): DialogController {
            return ChangeLauncherDialog(from, context, listener)
        }
    }
}
