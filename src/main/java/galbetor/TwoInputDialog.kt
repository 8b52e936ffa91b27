/*
 * Shows a dialog with two text fields, optionally prefilled from a LinkInfo's title and url, and
 * reports the outcome through the callback. Each field's watcher records whether that field holds
 * non-whitespace text. The confirm view is clickable and fully opaque only while both flags are
 * true. Confirming passes both trimmed texts and cancelling passes two nulls; either way the
 * dialog is dismissed before the callback runs.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserDialogInput2Binding

class TwoInputDialog(
    private val ctx: Context,
    @StringRes private val messageRes: Int,
    private val prefill: LinkInfo?,
    private val callback: (title: String?, url: String?) -> Unit
) : BaseBindingDialog<BrowserDialogInput2Binding>(ctx, R.style.BrowserAppDialogTheme) {

    /**
     * Each flag tracks whether its field's trimmed text is non-empty; both start false, so confirm
     * starts disabled.
     */
    private var input1Filled = false
    private var input2Filled = false
    private val inputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun createBinding(): BrowserDialogInput2Binding {
        return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindViews()
    }

    private fun bindViews() {
        binding.titleView.text = context.getString(messageRes)

        binding.input1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Whitespace-only text counts as empty: "  " trims to length 0, so the flag
                    // becomes false and confirm is disabled even if input2 has text.
                    input1Filled = TextUtils.getTrimmedLength(editable) > 0
                    // The confirm button is only active while both inputs have text
                    val isFilled = input1Filled && input2Filled
                    binding.thirdTextView.isClickable = isFilled
                    binding.thirdTextView.alpha = if (isFilled) 1f else 0.3f

                }
            }
        })
        binding.input2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // This mirrors the input1 watcher, and both must update the shared state the
                    // same way.
                    input2Filled = TextUtils.getTrimmedLength(editable) > 0
                    val isFilled = input1Filled && input2Filled
                    binding.thirdTextView.isClickable = isFilled
                    binding.thirdTextView.alpha = if (isFilled) 1f else 0.3f

                }
            }
        })

        binding.thirdTextView.setOnClickListener {
            submitInput()
        }
        // This is set after the listener because setOnClickListener makes the view clickable;
        // without this line confirm would accept a tap while both fields are empty.
        binding.thirdTextView.isClickable = input1Filled && input2Filled
        binding.thirdTextView.alpha = if (input1Filled && input2Filled) 1f else 0.3f
        binding.secondTextView.setOnClickListener {
            dismiss()
            callback(null, null)
        }
        // setText fires the watchers above, so a prefill with both title and url enables confirm,
        // while a blank value leaves it disabled.
        prefill?.let {
            binding.input1.setText(it.title)
            binding.input2.setText(it.url)
        }

        binding.input1.focusAndSelectEnd()
        binding.input1.postDelayed(
            {
                // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may
                // decline to show it.
                inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
            },
            100
        )
    }

    private fun submitInput() {
        // Trimming here matches the watchers' test, so the callback never receives leading or
        // trailing whitespace.
        val title = binding.input1.text.trim().toString()
        val url = binding.input2.text.trim().toString()
        dismiss()
        callback(title, url)
    }

}
