/*
 * Shows a bottom-anchored dialog offering Telegram and WhatsApp choices. onCreate first applies
 * the window layout and then wires both options to onClick. onClick forwards the choice to the
 * GroupClickListener given at construction and then dismisses the dialog.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogGroupSelectBinding

class GroupSelectDialog(ctx: Context, private val groupClickListener: GroupClickListener) :
    BaseBottomDialog<DialogGroupSelectBinding>(ctx, R.style.NewDialogStyle) {

    private val context = ctx

    /**
     * 绑定点击事件监听器。
     */
    private fun bindClickListeners() {
        binding.tvTelegram.setOnClickListener(this)
        binding.tvWhats.setOnClickListener(this)
    }

    override fun applyCenteredLayout() {
        super.applyCenteredLayout()
        window?.setGravity(Gravity.BOTTOM)
        // The attributes are edited through a local reference and assigned back, so the window
        // applies the full-width, content-height size.
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.decorView?.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvTelegram -> groupClickListener.onTelegramClick()
            R.id.tvWhats -> groupClickListener.onWhatsAppClick()
        }
        // The dialog is dismissed for every click, even when the view id matches neither option
        // and no callback runs.
        dismiss()
    }

    /**
     * 群组选择的点击回调接口。
     */
    interface GroupClickListener {
        /**
         * 当WhatsApp相关内容被点击时调用。
         */
        fun onWhatsAppClick()

        /**
         * 当Telegram相关内容被点击时调用。
         */
        fun onTelegramClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindClickListeners()
    }

    override fun inflateBinding(): DialogGroupSelectBinding {
        // Inflates the view binding with the context given to the constructor.
        return DialogGroupSelectBinding.inflate(LayoutInflater.from(context))
    }
}
