/*
 * A confirmation dialog that, once accepted, flags that a new private space should be created and
 * then restarts the app. onCreate lays the dialog out and wires its two buttons. Confirming sets
 * the flag, then either reports the event or calls back depending on from, and restarts the app
 * after the dialog closes. Cancelling only closes the dialog. Sources other than NON_REINSTALL are
 * tracked both when the dialog is shown and on confirm.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.DialogSureDiscardHiddenFilesBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A dialog that guides the user to create a new private space by discarding the
 * existing hidden files.
 */
class DiscardHiddenFilesDialog (
    private val context: Context,
    private val from: CNewSpaceStat,
    private val onConfirm: Invokable?
) : BaseBindingDialog<DialogSureDiscardHiddenFilesBinding>(
    context, R.style.NewDialogStyle
) {
    override fun inflateBinding(): DialogSureDiscardHiddenFilesBinding =
        DialogSureDiscardHiddenFilesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupContent()
    }

    private fun setupContent() {
        // Only sources other than NON_REINSTALL log the page view.
        if (from != CNewSpaceStat.NON_REINSTALL) {
            AnalyticsManager.sendEventNoFlag("reinstall_choose_new_pv", mapOf("from" to from.name.lowercase()))
        }

        // The right button cancels and the left button confirms.
        binding.tvRight.setOnClickListener { onCancelClick(it) }
        binding.tvLeft.setOnClickListener { onConfirmClick(it) }

        val sureDiscardNew = context.resources.getString(R.string.sure_discard_desc)
        val firstInstallHidden = context.resources.getString(R.string.first_install_hidden)
        // The span starts at the index of "%s" in the raw template, which lines up with the
        // inserted text only when nothing before it changes length during formatting. The template
        // must contain "%s"; otherwise the index is -1 and setSpan throws.
        val i = sureDiscardNew.indexOf("%s")
        val firstInstallHiddenColor = ContextCompat.getColor(context, R.color.c_7CA3FF)
        val fullText = String.format(sureDiscardNew, firstInstallHidden)
        val spannable = SpannableStringBuilder(fullText)
        spannable.setSpan(
            ForegroundColorSpan(firstInstallHiddenColor),
            i,
            i + firstInstallHidden.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannable
        // LinkMovementMethod lets clickable spans in the text react to touch.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onConfirmClick(view: View) {
        // The restart flag is saved first, so it is set even if the restart below never runs.
        BasisTrackPrefs().setRestartCreateNewSpace(true)
        if (from != CNewSpaceStat.NON_REINSTALL) {
            AnalyticsManager.sendEvent("reinstall_new_confirm")
        } else {
            // The callback runs only for NON_REINSTALL; the other sources send the confirm event
            // instead.
            onConfirm?.invoke()
        }
        // The restart is launched in the host activity's lifecycle scope after a 200 ms delay. If
        // the view is not inside an AppCompatActivity, no restart happens, and it is cancelled if
        // that scope ends before the delay is over.
        dismiss()
        (findActivity(view) as? AppCompatActivity)?.lifecycleScope?.launch {
            delay(200)
            AppUtils2.restartAppDelayed(context, 0L)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Shows the dialog that warns about discarding hidden files.
         *
         * @param context The context to use to show the dialog.
         * @param from The source of the action.
         * @param onConfirm Callback invoked on confirmation when [from] is
         *   [CNewSpaceStat.NON_REINSTALL].
         */
        fun show2(context: Context, from: CNewSpaceStat, onConfirm: Invokable? = null) {
            DiscardHiddenFilesDialog(context, from, onConfirm).show()
        }
    }
}
