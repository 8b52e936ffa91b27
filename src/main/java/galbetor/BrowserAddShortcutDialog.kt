/*
 * Dialog for typing a web address for a new shortcut, built on the themed base dialog with the
 * browser module's resources. setupViews starts with OK disabled, rechecks it on every edit and
 * posts a keyboard request. submitInput hands the trimmed text to the callback and cancelInput
 * hands it null; both then dismiss.
 */
package galbetor

import android.content.Context
import com.calculator.velrevel.base.BaseDialog as BaseThemedDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogInput1Binding

class BrowserAddShortcutDialog( ctx: Context,     private val callback: Invokable2)
    : BaseThemedDialog<Browser2DialogInput1Binding>(ctx, R.style.Browser2DialogStyle) {

    private val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val context: Context = ctx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }

    private fun setupViews() {
        // Reads the base class's binding once into a local that the listeners below capture.
        val binding = binding
        val cancelInput = ::cancelInput
        val submitInput = ::submitInput
        val showKeyboard = ::showKeyboard

        binding.input1.requestFocusAndSelectEnd()
        binding.title.setText(getContext().getString(R.string.add_shortcut))
        binding.input1.setHint(getContext().getString(R.string.web_address))
        setSubmitEnabled(false)
        binding.input1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // getTrimmedLength skips leading and trailing whitespace, so a field holding
                    // only spaces leaves OK disabled.
                    val isEnable = TextUtils.getTrimmedLength(editable) > 0
                    setSubmitEnabled(isEnable)
                }
            }
        })
        binding.tvOk.setOnClickListener { view ->
            submitInput(binding, this@BrowserAddShortcutDialog, view) }
        // Needed again after setOnClickListener, which turns clickability back on for tvOk.
        setSubmitEnabled(false)
        binding.tvCancel.setOnClickListener { view ->
            cancelInput(this@BrowserAddShortcutDialog, view)
        }
        // Delayed by 100 ms so showSoftInput is called after setup has finished and the field is
        // focused; SHOW_IMPLICIT requests the keyboard without forcing it.
        binding.input1.postDelayed({
            showKeyboard(this@BrowserAddShortcutDialog, binding)
        }, 100)
    }

    private fun submitInput(
        binding: Browser2DialogInput1Binding,
        dialog: BrowserAddShortcutDialog,
        view: View
    ) {
        // The text is trimmed first, so whitespace-only input reaches the toast branch and never
        // the callback.
        val text = binding.input1.text.toString().trim()
        if (text.isNullOrBlank()) { showToast(R.string.empty_input)
        } else {
            dialog.callback.invoke(text)
            dialog.dismiss()
        }
    }

    private fun cancelInput(dialog: BrowserAddShortcutDialog, view: View) {
        dialog.callback.invoke(null)
        dialog.dismiss()
    }

    private fun showKeyboard(dialog: BrowserAddShortcutDialog, binding: Browser2DialogInput1Binding) {
        dialog.inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun inflateBinding(): Browser2DialogInput1Binding {
        return Browser2DialogInput1Binding.inflate(LayoutInflater.from(context))
    }

    fun setSubmitEnabled(isEnable: Boolean) {
        binding.tvOk.setClickable(isEnable)
        // Full alpha when enabled and 0.3 when not; taps are blocked by setClickable alone.
        binding.tvOk.setAlpha(if (isEnable) 1f else 0.3f)
    }

}
