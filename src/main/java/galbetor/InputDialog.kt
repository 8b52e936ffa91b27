/*
 * Shows a dialog with two text fields, optionally prefilled from a PageLinkInfo, and passes the
 * result to the callback. The callback gets the trimmed texts on confirm, or two nulls on cancel.
 * onCreate sets up the window and then calls bindViews. bindViews adds watchers that track whether
 * each field holds non-blank text and make the OK button clickable only when both do. The fields
 * are prefilled after the listeners are set, so the watchers decide the button's final state. The
 * soft keyboard is requested shortly after the first field takes focus.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogInput2Binding

class InputDialog(
    private val ctx: Context,
    @StringRes private val titleRes: Int,
    private val link: PageLinkInfo?,
    private val callback: (title: String?, url: String?) -> Unit
) : BindingDialog<Browser2DialogInput2Binding>(ctx, R.style.Browser2DialogStyle) {

    /**
     * The watchers set these flags. Both start false, so OK starts disabled until each field has
     * non-blank text.
     */
    private var input1Filled = false
    private var input2Filled = false
    private val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun createBinding() = Browser2DialogInput2Binding.inflate(LayoutInflater.from(ctx))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindViews()
    }

    private fun bindViews() {
        val dialog = this@InputDialog
        binding.run {
            title.setText(context.getString(titleRes))
            input1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // getTrimmedLength ignores leading and trailing whitespace, so "   " gives
                        // 0 (not filled) while " a " gives 1 (filled).
                        input1Filled = TextUtils.getTrimmedLength(it) > 0
                        val enable = input1Filled && input2Filled
                        binding.tvOk.isClickable = enable
                        // A disabled button is shown at 30% opacity.
                        binding.tvOk.alpha = if (enable) 1f else 0.3f
                    }
                }
            })
            input2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        input2Filled = TextUtils.getTrimmedLength(it) > 0
                        val enable = input1Filled && input2Filled
                        binding.tvOk.isClickable = enable
                        binding.tvOk.alpha = if (enable) 1f else 0.3f
                    }
                }
            })
            tvOk.setOnClickListener { onConfirmClick(binding, dialog, it) }
            tvCancel.setOnClickListener { onCancelClick(dialog, it) }
            // Sets the initial state. With no link, both flags are false, so OK starts unclickable
            // at 0.3 alpha.
            tvOk.isClickable = input1Filled && input2Filled
            tvOk.alpha = if (input1Filled && input2Filled) 1f else 0.3f
            // setOnClickListener makes tvOk clickable. Prefilling after it lets the watchers set
            // isClickable from the actual contents.
            link?.run {
                // setText runs the watchers above, so the prefilled values update the flags and
                // the OK button.
                input1.setText(title)
                input2.setText(url)
            }
            input1.focusAndSelectEnd()
            // Asks for the soft keyboard on input1 100 ms after it takes focus, rather than right
            // away.
            input1.postDelayed({ focusInput(dialog, this) }, 100)
        }
    }

    private fun onConfirmClick(binding: Browser2DialogInput2Binding, dialog: InputDialog, view: View) {
        val firstInput = binding.input1.text.trim().toString()
        val secondInput = binding.input2.text.trim().toString()
        // The dialog is dismissed before the callback runs, and both values are passed already
        // trimmed.
        dialog.dismiss()
        callback(firstInput, secondInput)
    }

    private fun onCancelClick(dialog: InputDialog, view: View) {
        dialog.dismiss()
        // Cancel passes null for both values, while confirm always passes strings, so the callback
        // can tell the two apart.
        callback(null, null)
    }

    private fun InputDialog.focusInput(dialog: InputDialog, binding: Browser2DialogInput2Binding) {
        dialog.inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
    }
}
