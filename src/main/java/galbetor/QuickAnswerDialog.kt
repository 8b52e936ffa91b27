/*
 * Shows a centered dialog about retrieving an answer, built through create with the NewDialogStyle
 * theme. Close only dismisses. Continue passes questionId and answerId to
 * AnswerExperimentUtil.handleRetrieveClick and then dismisses. When BasisTrackPrefs reports the
 * new-space flow, a bottom panel appears whose link opens DiscardHiddenFilesDialog without
 * dismissing this one.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.DialogAnswerLeadBinding

class QuickAnswerDialog(
    context: Context,
    theme: Int,
    private val questionId: Long,
    private val answerId: Long,
) : BaseBindingDialog<DialogAnswerLeadBinding>(context,theme) {
    private val TAG = "QuickAnswerDialog"

    override fun inflateBinding() : DialogAnswerLeadBinding {
        return DialogAnswerLeadBinding.inflate(LayoutInflater.from(context))
    }

    private fun setupListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.continueButton.setOnClickListener {
            AnswerExperimentUtil.handleRetrieveClick(context,questionId,answerId)
            dismiss()
        }
        // Otherwise the bottom panel keeps the visibility set in its layout and gets no listener.
        if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
            binding.bottom.root.visibility = View.VISIBLE
            binding.bottom.tvOpenNewSpace.setOnClickListener {
                DiscardHiddenFilesDialog.show2(it.context,CNewSpaceStat.QUIZ_INTRO_DIALOG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before the layout is centered and the listeners are attached.
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupListeners()
        // Touches outside the dialog do not dismiss it; only the buttons or other cancel paths do.
        setCanceledOnTouchOutside(false)
    }

    companion object {
        fun create(
            context: Context,
            questionId: Long,
            answerId: Long,
        ): QuickAnswerDialog {
            return QuickAnswerDialog(context, R.style.NewDialogStyle,questionId,answerId)
        }
    }
}
