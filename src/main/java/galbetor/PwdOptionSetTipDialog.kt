package galbetor

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogPwdOptionSetTipBinding

/**
 * Shows a password-recovery tip whose text and analytics event names switch on isFirstRecommend.
 * The dialog never dismisses itself: the cancel and set callbacks receive the dialog, so the
 * caller decides when it closes.
 */
class PwdOptionSetTipDialog(
    context: Context,
    private val isFirstRecommend: Boolean,
    private val onCancel: (PwdOptionSetTipDialog) -> Unit,
    private val onSet: (PwdOptionSetTipDialog) -> Unit
) : BaseBindingDialog<DialogPwdOptionSetTipBinding>(context, R.style.NewDialogStyle) {

    override fun inflateBinding() = DialogPwdOptionSetTipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindViews()
    }

    private fun bindViews() {
        when {
            isFirstRecommend -> binding.tvContent.setText(R.string.pwd_recovery_less_tip)
            else -> binding.tvContent.setText(R.string.pwd_recovery_more_tip)
        }

        // The dialog is the click listener for both buttons, and onClick tells them apart by view
        // id.
        binding.tvCancel.setOnClickListener(this)
        binding.tvSet.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                onCancel(this)
            }

            R.id.tvSet -> {
                AnalyticsManager.sendEventDefault(if (isFirstRecommend) "first_file_recommend_dialog_set_click" else "fifty_file_dialog_set_click")
                onSet(this)
            }
        }
    }

    override fun show() {
        // The page-view event is sent before super.show(), so it is logged even if showing fails.
        AnalyticsManager.sendEventDefault(if (isFirstRecommend) "first_file_recommend_dialog_pv" else "fifty_file_dialog_pv")
        super.show()
    }
}
