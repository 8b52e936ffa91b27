/*
 * Dialog that asks for a web address for a new shortcut. onCreate sets up the window, then the
 * views. The confirm button starts dimmed and unclickable, and a text watcher enables it once the
 * trimmed input is non-empty. Confirm passes the trimmed text to the callback and dismisses the
 * dialog. Cancel passes null instead. The soft keyboard is requested 100 ms after setup.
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
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogInput1Binding

internal class ShortcutInputDialog(
    private val ctx: Context,
    private val callback: (value: String?) -> Unit
) : BindingDialog<Browser2DialogInput1Binding>(ctx, R.style.Browser2DialogStyle) {

    private val inputMethodManager: InputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun createBinding(): Browser2DialogInput1Binding {
        return Browser2DialogInput1Binding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupViews()
    }

    private fun setupViews() {
        EditTextUtils.focusAndMoveCursorToEnd(binding.input1)
        binding.title.text = context.getString(R.string.add_shortcut)
        binding.input1.hint = context.getString(R.string.web_address)
        // The input starts disabled until the watcher sees non-blank text.
        setConfirmEnabled(false)

        val editText = binding.input1
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Leading and trailing whitespace is not counted, so input of only spaces
                    // keeps the button disabled.
                    val enabled = TextUtils.getTrimmedLength(it) > 0
                    setConfirmEnabled(enabled)
                }
            }
        })
        binding.tvOk.setOnClickListener { onConfirmClick(binding, this, it) }
        // setOnClickListener makes the view clickable again, so the disabled state is applied
        // again after the listener is attached.
        setConfirmEnabled(false)
        binding.tvCancel.setOnClickListener { onCancelClick(this, it) }
        // Posted on the input's handler with a delay, so the request runs after the current setup
        // pass.
        binding.input1.postDelayed({
            showKeyboard(this, binding)
        }, 100)
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.tvOk.isClickable = enabled
        // Dimming to 0.3 is the only visual sign that the button is disabled.
        binding.tvOk.alpha = if (enabled) 1.0f else 0.3f
    }

    private fun onConfirmClick(
        binding: Browser2DialogInput1Binding,
        dialog: ShortcutInputDialog,
        view: View
    ) {
        // The text is trimmed before use, for example " example.com " is delivered as
        // "example.com".
        val content = binding.input1.text.toString().trim()
        if (content.isBlank()) {
            // The dialog stays open when the input is blank.
            showToast(R.string.empty_input)
        } else {
            dialog.callback(content)
            dialog.dismiss()
        }
    }

    private fun onCancelClick(dialog: ShortcutInputDialog, view: View) {
        // A null value tells the caller that the dialog was cancelled, not confirmed.
        dialog.callback(null)
        dialog.dismiss()
    }

    private fun showKeyboard(dialog: ShortcutInputDialog, binding: Browser2DialogInput1Binding) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        dialog.inputMethodManager.showSoftInput(
            binding.input1,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
