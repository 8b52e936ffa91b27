/*
 * Collects a title and a URL in two text fields, optionally prefilled from a TitledLink, and
 * reports them through callback. The OK button stays at 0.3 alpha and unclickable until both
 * fields contain non-blank text. This state is tracked by two flags that both TextWatchers read.
 * Confirming dismisses the dialog and sends both trimmed strings; cancelling dismisses it and
 * sends null for each.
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
import com.calculator.velrevel.databinding.BrowserDialogInput2Binding

class BrowserInputDialog(
    private val ctx: Context,
    private val titleRes: Int,
    private val item: TitledLink?,
    private val callback: (String?, String?) -> kotlin.Unit
) : BaseBottomDialog<BrowserDialogInput2Binding>(ctx, R.style.NewDialogStyle) {

    private val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Shared by both watchers: each watcher updates its own flag and then recomputes OK from both
     * flags.
     */
    private var input1Filled = false
    private var input2Filled = false

    private fun bindViews() {
        binding.apply {
            title.text = context.getString(titleRes)

            input1.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        // Whitespace-only input has a trimmed length of 0, so it does not count as
                        // filled.
                        input1Filled = TextUtils.getTrimmedLength(this) > 0
                        val enabled = input1Filled && input2Filled
                        tvOk.isClickable = enabled
                        tvOk.alpha = if (enabled) 1F else 0.3F
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            input2.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        input2Filled = TextUtils.getTrimmedLength(this) > 0
                        val enabled = input1Filled && input2Filled
                        tvOk.isClickable = enabled
                        tvOk.alpha = if (enabled) 1F else 0.3F
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            tvOk.setOnClickListener { onConfirmClick(it) }

            tvCancel.setOnClickListener { onCancelClick(it) }
            // setOnClickListener above marks the view clickable, so disabling it has to follow
            // that call.
            tvOk.isClickable = false
            tvOk.alpha = 0.3F

            // Prefilling goes through setText, which triggers the watchers; when both title and
            // url are non-blank, OK ends up enabled.
            item?.let { item ->
                input1.setText(item.title)
                input2.setText(item.url)
            }
            // The cursor goes after any prefilled title; the keyboard is requested 100 ms later
            // via postDelayed.
            input1.focusAndSelectEnd()
            input1.postDelayed({
                showKeyboard()
            }, 100)
        }
    }

    private fun onConfirmClick(view: View) {
        binding.let { binding ->
            val title = binding.input1.text.trim().toString()
            val url = binding.input2.text.trim().toString()
            dismiss()
            callback(title, url)
        }
    }

    /**
     * Cancel reports (null, null), which the caller can tell apart from a confirm, since a confirm
     * always passes non-null strings.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        callback(null, null)
    }

    private fun showKeyboard() {
        inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindViews()
    }

    override fun inflateBinding(): BrowserDialogInput2Binding {
        return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }
}
