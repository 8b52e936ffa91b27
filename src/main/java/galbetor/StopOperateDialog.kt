/*
 * Bottom dialog asking whether to stop hiding or unhiding files. isHiding picks the title string,
 * Cancel only dismisses, and Stop runs the optional confirm callback before dismissing.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogStopOperateHideBinding

class StopOperateDialog(
    private val ctx: Context,
    private val isHiding: Boolean,
    transparent: Boolean = false,
    private val confirm:Invokable?,
    theme: Int = R.style.NewDialogStyle
):BaseBottomDialog<DialogStopOperateHideBinding>(ctx, theme, transparent){
    override fun inflateBinding(): DialogStopOperateHideBinding {
        return DialogStopOperateHideBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        binding.stopTitleTv.setText(if (isHiding) R.string.stop_hiding_files else R.string.stop_un_hide_files)
        binding.cancelTv.setOnClickListener { dismiss() }
        // When confirm is null, Stop only closes the dialog. Otherwise the callback runs first,
        // while the dialog is still showing.
        binding.stopTv.setOnClickListener {
            confirm?.invoke()
            dismiss()
        }
    }
}
