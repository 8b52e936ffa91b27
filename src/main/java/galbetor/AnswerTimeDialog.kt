/*
 * Shows a BaseBottomDialog whose text states the remaining count given at construction, and which
 * closes from its close button or from a tap outside. create supplies the theme, inflateBinding
 * supplies the view binding, and onCreate lays out the dialog before it fills in the views.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogAnswerTimeBinding

class AnswerTimeDialog(
    context: Context,
    themeResId: Int,
    private val remainingCount: Int
) : BaseBottomDialog<DialogAnswerTimeBinding>(context, themeResId) {

    companion object {
        /**
         * Building through here gives the dialog the R.style.NewDialogStyle theme.
         */
        fun create(context: Context, remainingCount: Int): AnswerTimeDialog {
            return AnswerTimeDialog(
                context = context,
                themeResId = R.style.NewDialogStyle,
                remainingCount = remainingCount
            )
        }
    }

    override fun inflateBinding(): DialogAnswerTimeBinding {
        return DialogAnswerTimeBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
        setCanceledOnTouchOutside(true)
    }


    private fun setupViews() {
        binding.apply {
            // The count fills the formatted string's placeholder, so a count of 3 shows that text
            // with 3 in it.
            content.text = getAppStringFormatted(R.string.dialog_remian_warn,remainingCount)
            close.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
