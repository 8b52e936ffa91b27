/*
 * Shows a dialog offering to change the launcher and reports the user's choice through listener,
 * true for confirm, false for cancel or back. createBinding fills the content text with one
 * highlighted phrase and wires both buttons. Confirm also starts a check on the main handler that
 * runs every 500 ms. It stops when the app is not the default launcher while a home package still
 * resolves; it then shows a toast and logs success. A second callback posted for 60 seconds later
 * cancels the check. Both runnables live in the companion, so they are shared by every dialog
 * instance.
 */
package galbetor

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.renrafen.lib.config.GlobalConfig
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogChangeLauncherBinding

class RequestFlow(
    private val fromSource: String,
    context: Context,
    private val listener: (Boolean) -> Unit
) : BaseBindingDialog2<DialogChangeLauncherBinding>(context, R.style.NewDialogStyle) {

    private val priority = 1000

    override fun createBinding(): DialogChangeLauncherBinding {
        val binding = DialogChangeLauncherBinding.inflate(LayoutInflater.from(context))
        val highlight = context.getString(R.string.launcher_guide_second2)
        val string = context.getString(R.string.hide_apps_change_launcher_content, highlight)
        // The formatted content must contain highlight, or indexOf gives -1 and setSpan throws.
        val start = string.indexOf(highlight)
        // The span covers only the first occurrence of the highlight inside the formatted text.
        val end = start + highlight.length
        val spannableString = SpannableString(string)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.c_7CA3FF)
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString

        binding.tvChange.setOnClickListener(View.OnClickListener { this.onConfirmClick(it) })
        binding.tvCancel.setOnClickListener(View.OnClickListener { this.onCancelClick(it) })
        return binding
    }

    override fun getPriority(): Int = priority

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back counts as a refusal, then the dialog closes and the event is consumed so the
        // default handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener(false)
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        // The page view is logged after the base show call.
        TorneDorTracker.trackRestoreDialogPv(fromSource)
    }

    private fun onConfirmClick(v: View) {
        TorneDorTracker.trackRestoreChange(fromSource)
        listener(true)
        // Clearing pending copies first keeps repeated confirms from stacking several checkers or
        // timeouts on the shared handler.
        LauncherExecutors.getMainHandler().removeCallbacks(launcherChecker)
        LauncherExecutors.getMainHandler().removeCallbacks(dismissRunnable)
        LauncherExecutors.getMainHandler().postDelayed(launcherChecker, 500)
        // After 60000 ms the timeout removes the checker, so polling lasts at most one minute
        // after the last confirm.
        LauncherExecutors.getMainHandler().postDelayed(dismissRunnable, 60000)
        dismiss()
    }

    private fun onCancelClick(v: View) {
        listener(false)
        dismiss()
    }

    companion object {
        private val launcherChecker = object : Runnable {
            override fun run() {
                // Removing itself first leaves at most one pending copy before any re-post below.
                LauncherExecutors.getMainHandler().removeCallbacks(this)
                GlobalConfig.getInstance().globalContext.let { context ->
                    // Results of these two calls are not used
                    LauncherUtils.isDefaultLauncher(context)
                    // The !! throws if the global context is null.
                    queryHomePackage(context!!)
                    if (!LauncherUtils.isDefaultLauncher(context) && queryHomePackage(context)
                            .isNotEmpty()
                    ) {
                        AppUtils2.showResourceToast(
                            R.string.velrevel_not_defalut_luancher_tip,
                            Toast.LENGTH_LONG
                        )
                        TorneDorTracker.trackRestoreLauncherSuccess()
                    } else {
                        // Otherwise checks again in 500 ms until the condition holds or the
                        // timeout removes it.
                        LauncherExecutors.getMainHandler().postDelayed(this, 500)
                    }
                }
            }
        }
        private val dismissRunnable = object : Runnable {
            override fun run() {
                // Cancels any pending check for every dialog, since the checker is shared.
                LauncherExecutors.getMainHandler().removeCallbacks(launcherChecker)
                LauncherExecutors.getMainHandler().removeCallbacks(this)
            }
        }

        fun create(fromSource: String, context: Context, listener: (Boolean) -> Unit): RequestFlow {
            return RequestFlow(fromSource, context, listener)
        }

        /**
         * Resolves the default activity for the HOME intent and returns its package name. The
         * result is empty when nothing resolves, when the package is "android", or when the lookup
         * throws, so callers only test for emptiness.
         */
        private fun queryHomePackage(context: Context): String {
            try {
                val intent = Intent("android.intent.action.MAIN").apply {
                    addCategory("android.intent.category.HOME")
                }
                val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(intent, 0)
                val temp = resolveInfo?.activityInfo ?: return ""
                // A resolved package of "android" is the framework's own package, as when the
                // platform chooser is returned instead of one home app, so it counts as no home
                // package.
                if (temp.packageName == "android") {
                    return ""
                }
                return temp.packageName ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
