package galbetor

import android.content.Context
import android.os.Bundle
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.DialogStartNewSpaceBinding

class NewSpaceDialog(private val context: Context, private val onCallback: (() -> Unit)) : BaseBindingDialog<DialogStartNewSpaceBinding>(context,R.style.NewDialogStyle) {
    override fun inflateBinding(): DialogStartNewSpaceBinding {
        return DialogStartNewSpaceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
        AnalyticsManager.sendEventNoFlag("reinstall_choose_dialog")

    }

    private fun setupViews() {
        val txt1 = context.resources.getString(R.string.start_new_space_desc_1)
        val txt2 = context.resources.getString(R.string.start_new_space_desc_2)
        // Both descriptions are shown in one text view, separated by a newline.
        binding.tvDesc.text = txt1 +"\n"+ txt2

        binding.tvRight.setOnClickListener {
            AnalyticsManager.sendEventNoFlag("reinstall_choose_continue")
            // The dialog is dismissed before the callback runs.
            dismiss()
            onCallback.invoke()
        }

        binding.tvLeft.setOnClickListener {
            // The left button never calls onCallback. It hands off to the discard dialog, tagged
            // with the DIALOG source.
            dismiss()
            DiscardHiddenFilesDialog.show2(context, CNewSpaceStat.DIALOG)
        }


    }


    companion object {
        /**
         * Creates and shows the dialog in one step. The caller keeps no reference to dismiss it.
         */
        fun show3(context: Context, onCallback: (() -> Unit)) {
            NewSpaceDialog(context, onCallback).show()
        }

    }

}
