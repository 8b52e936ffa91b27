/*
 * Shows a two-button dialog about merging another space. bindContent hides the title and fills in
 * the description and button texts. It wires Go to dismiss the dialog and open OldSpaceActivity,
 * and Cancel to just dismiss it. Each time the dialog is shown, it clears the need-show-merge flag
 * in GuidePreferences. Analytics events are sent when the content is bound and when Go is tapped.
 */
package galbetor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimple2Binding
import com.calculator.velrevel.setting.act.OldSpaceActivity
import com.safedk.android.utils.Logger

class SpaceRetrieveDialog(private val context: Context) : BaseBindingDialog2<DialogSimple2Binding>
    (context, R.style.NewDialogStyle) {


    companion object {
        private fun resetDialogState(di: DialogInterface) {
            GuidePreferences.getInstance().setNeedShowMergeOtherSpace(false)
        }

        private fun onGoClicked(ex: SpaceRetrieveDialog, view: View) {
            AnalyticsManager.sendEventWithFlag("origin_space_retrieve_go")
            // The dialog is dismissed before the activity starts, and its constructor context is
            // still used to launch the activity.
            ex.dismiss()
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                ex.context, Intent(
                    ex.context, OldSpaceActivity::class.java
                )
            )
        }

        private fun onCancelClicked(ex: SpaceRetrieveDialog, view: View) {
            ex.dismiss()
        }

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored silently instead of reaching startActivity.
            if (intent == null) return
            context.startActivity(intent)
        }
    }

    /**
     * Returns a fixed priority of 750 for the base dialog class to use.
     */
    override fun getPriority() = 750

    override fun createBinding() = DialogSimple2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window layout is applied before the content is bound, so both run after the base
        // onCreate has set up the binding.
        applyWindowLayout()
        bindContent()
    }

    private fun bindContent() {
        binding.tvTitle.visibility = View.GONE
        binding.tvDescription.text = context.resources.getString(R.string.merge_other_space_desc)
        binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white))
        val descriptionParams = binding.tvDescription.layoutParams as ViewGroup.MarginLayoutParams
        // The 20 dp top margin is converted to pixels, then the params are reassigned so the
        // layout picks up the change.
        descriptionParams.topMargin = DensityUtils.dpToPxInt(20)
        binding.tvDescription.layoutParams = descriptionParams
        binding.tvPositive.text = context.resources.getString(R.string.go)
        binding.tvNegative.text = context.resources.getString(R.string.cancel)
        binding.tvPositive.setOnClickListener { onGoClicked(this, it) }
        binding.tvNegative.setOnClickListener { onCancelClicked(this, it) }
        // The show listener runs on every show, so the flag is written false each time the dialog
        // appears.
        setOnShowListener { resetDialogState(it) }
        AnalyticsManager.sendEventWithFlag("origin_space_retrieve_dialog")
    }
}
