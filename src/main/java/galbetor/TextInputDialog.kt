/*
 * A dialog that asks for one line of text and passes the trimmed text, or null on cancel, to the
 * callback, then dismisses itself. onCreate lays out the window and then wires the views. A text
 * watcher keeps the submitting button dimmed and unclickable while the input is empty or
 * whitespace only.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserDialogInput1Binding

/** Text input dialog */
class TextInputDialog(
    private val ctx: Context,
    private val callback: (text: String?) -> Unit
) : BaseBindingDialog<BrowserDialogInput1Binding>(
    ctx, R.style.VelrevelDialogTheme
) {

    private val inputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun setupViews() {
        val binding = getBinding()

        binding.input1.classicConfigurationState()
        binding.titleText.setText(context.getString(R.string.browser_document_file_name))
        binding.input1.setHint(context.getString(R.string.browser_search_placeholder))
        setConfirmEnabled(false)

        binding.input1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    // Trimmed length decides the state, e.g. "  " gives 0 and disables the button,
                    // " a " gives 1 and enables it.
                    setConfirmEnabled(TextUtils.getTrimmedLength(this) > 0)
                }
            }
        })

        // negativeText is the submitting button: it sends the trimmed text, while positiveText
        // sends null.
        binding.negativeText.setOnClickListener {
            val text = binding.input1.text.toString().trim()
            if (text.isBlank()) {
                showToast(R.string.ui_no_blank_characters_allowed)
                return@setOnClickListener
            }
            callback(text)
            dismiss()
        }
        // Runs again because setOnClickListener makes the view clickable, which would undo the
        // call made before the listener was set.
        setConfirmEnabled(false)

        binding.positiveText.setOnClickListener {
            callback(null)
            dismiss()
        }

        // Posted 100 ms later so it runs after onCreate returns and the dialog window is showing.
        binding.input1.postDelayed({
            inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    override fun createBinding(): BrowserDialogInput1Binding {
        return BrowserDialogInput1Binding.inflate(LayoutInflater.from(ctx))
    }

    fun setConfirmEnabled(enabled: Boolean) {
        getBinding().negativeText.isClickable = enabled
        // Dims the disabled button to 30% opacity as a visual cue.
        getBinding().negativeText.alpha = if (enabled) 1.0f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }
}
