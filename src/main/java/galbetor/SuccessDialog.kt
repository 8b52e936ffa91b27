/*
 * Shows a dialog built from DialogSetSuccessBinding whose close view dismisses it. Creating the
 * dialog also records in GuidePreferences that the guide was experienced.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSetSuccessBinding

/**
 * Success confirmation dialog with close action.
 * 
 * 成功确认弹窗，带有关闭操作。
 */
class SuccessDialog(
    context: Context,
    themeResId: Int = R.style.NewDialogStyle
) : BaseDialog<DialogSetSuccessBinding>(context, themeResId) {

    override fun inflateBinding(): DialogSetSuccessBinding {
        return DialogSetSuccessBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        binding.closeView.setOnClickListener {
            dismiss()
        }

        // Runs in onCreate, so the flag is marked as soon as the dialog is built, whether or not
        // the user ever taps close.
        GuidePreferences.getInstance().markExperienced()
    }

}
