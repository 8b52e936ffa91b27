/*
 * Bottom dialog that asks for a web address when adding a shortcut and reports the outcome through
 * the callback. onCreate lays out the window and then wires the views. The OK button stays dimmed
 * and unclickable until the field holds non-whitespace text. OK passes the trimmed text to the
 * callback and dismisses; Cancel passes null and dismisses.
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
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserDialogInput1Binding

class AddShortcutDialog(
    ctx: Context,
    private val callback: Invokable2
) : BaseBottomDialog<BrowserDialogInput1Binding>(ctx, R.style.NewDialogStyle) {

    private val context: Context = ctx
    /**
     * Fetched once per dialog and used by showKeyboard to raise the soft keyboard for the input
     * field.
     */
    private val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun inflateBinding(): BrowserDialogInput1Binding {
        return BrowserDialogInput1Binding.inflate(LayoutInflater.from(context))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
    }

    private fun submitInput(
        binding: BrowserDialogInput1Binding,
        dialog: AddShortcutDialog,
        view: View
    ) {
        // Trimming comes before the check, so "  example.com " is passed on as "example.com", and
        // a field of only spaces counts as empty and just shows a toast.
        val input = binding.input1.text.toString().trim()
        if (!input.isNullOrBlank()) {
            dialog.callback.invoke(input)
            dialog.dismiss()
        } else {
            AppUtils2.showToast(R.string.empty_input)
        }
    }

    fun setSubmitEnabled(isEnable: Boolean) {
        getBinding<BrowserDialogInput1Binding>().tvOk.setClickable(isEnable)
        // A 0.3 alpha dims the button as a disabled cue; the block on taps comes from
        // clickability, not from the enabled state.
        val alpha = if (isEnable) 1f else 0.3f
        getBinding<BrowserDialogInput1Binding>().tvOk.setAlpha(alpha)
    }

    private fun setupViews() {
        val binding = getBinding<BrowserDialogInput1Binding>()
        binding.input1.focusAndSelectEnd()
        binding.title.setText(getContext().getString(R.string.add_shortcut))
        binding.input1.setHint(getContext().getString(R.string.web_address))
        setSubmitEnabled(false)

        val submitInput = ::submitInput
        binding.input1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Counts characters with leading and trailing whitespace ignored: "   " gives
                    // 0 and keeps OK disabled, while " a " gives 1 and enables it.
                    val isEnable = TextUtils.getTrimmedLength(editable) > 0
                    setSubmitEnabled(isEnable)
                }
            }
        })
        binding.tvOk.setOnClickListener { view ->
            submitInput(binding, this@AddShortcutDialog, view)
        }
        // Repeated here because setOnClickListener makes the button clickable again, which would
        // undo the earlier disable.
        setSubmitEnabled(false)
        val cancelInput = ::cancelInput
        binding.tvCancel.setOnClickListener { view ->
            cancelInput(this@AddShortcutDialog, view)
        }

        val showKeyboard = ::showKeyboard
        // Posted 100 ms later so the keyboard request runs after onCreate has returned and the
        // field has taken focus.
        binding.input1.postDelayed({
            showKeyboard(this@AddShortcutDialog, binding)
        }, 100)
    }

    private fun showKeyboard(dialog: AddShortcutDialog, binding: BrowserDialogInput1Binding) {
        dialog.inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun cancelInput(dialog: AddShortcutDialog, view: View) {
        dialog.callback.invoke(null)
        dialog.dismiss()
    }
}
