/*
 * A simple message dialog that is configured through setters before it is shown. onCreate copies
 * the stored title, message, button texts and listeners into the bound views once. The negative
 * button appears only when action text is set, and cancelling the dialog goes to the same listener
 * as that button.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.databinding.DialogSimpleWhiteBinding

class MessageDialog(context: Context, themeResId: Int) :
    BaseBindingDialog<DialogSimpleWhiteBinding>(context, themeResId) {

    private var title: String? = null // 标题
    private var message: String? = null // 描述
    private var confirmText: String? = null // 确定文本
    private var actionText: String? = null // 取消文本
    private var actionListener: View.OnClickListener? = null // 取消按钮点击事件
    private var confirmListener: View.OnClickListener? = null // 确定按钮点击事件

    override fun inflateBinding(): DialogSimpleWhiteBinding {
        return DialogSimpleWhiteBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * 设置描述
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * 设置确定文本
     */
    fun setConfirmText(confirmText: String?) {
        this.confirmText = confirmText
    }

    /**
     * 设置取消文本
     */
    fun setActionText(actionText: String?) {
        this.actionText = actionText
    }
    fun setActionListener(listener: View.OnClickListener?) {
        this.actionListener = listener
    }
    fun setConfirmListener(listener: View.OnClickListener?) {
        this.confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindContent()
    }

    /**
     * Runs only from onCreate, so setter calls made after the dialog is first created don't reach
     * the views.
     */
    private fun bindContent() {
        binding.tvTitle.text = title
        binding.tvDescription.text = message
        binding.tvPositive.text = confirmText
        // Null or empty text hides the negative button with GONE, so it takes no layout space.
        val actionVisible = !actionText.isNullOrEmpty()
        binding.tvNegative.visibility = if (actionVisible) View.VISIBLE else View.GONE
        binding.tvNegative.text = actionText
        // A null listener leaves the button with no click listener set here, rather than clearing
        // one.
        actionListener?.let { binding.tvNegative.setOnClickListener(it) }
        confirmListener?.let { binding.tvPositive.setOnClickListener(it) }
        // A cancel is reported to the action listener as if tvNegative were clicked, so the
        // listener can't tell a cancel from a tap. With no action listener, cancelling just closes
        // the dialog.
        setOnCancelListener { dispatchCancel() }
    }


    private fun dispatchCancel() {
        actionListener?.onClick(binding.tvNegative)
    }
}
