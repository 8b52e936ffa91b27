/*
 * Shows a one-field dialog for entering a web address to add as a shortcut, and reports the result
 * through a callback. The confirm button starts dimmed and unclickable, and a text watcher turns
 * it back on whenever the trimmed input is non-empty. Confirm passes the trimmed text to the
 * callback and then closes the dialog. Cancel passes null and closes it.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.UnaryFunction
import galbetor.moveCursorToEnd

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import com.renrafen.velrevel.base.model.utils.showToast
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogInput1Binding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseDialog

class InputOneFieldDialog(private val ctx: Context, private val callback: UnaryFunction<in String?, Unit>) : BrowserBaseDialog<Browser2DialogInput1Binding>(ctx, R.style.Browser2DialogStyle) {

    val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            input1.moveCursorToEnd()
            title.text = context.getString(R.string.add_shortcut)
            input1.hint = context.getString(R.string.web_address)
            setConfirmEnabled(false)
            input1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        // Whitespace-only text counts as empty, so typing three spaces leaves
                        // confirm disabled.
                        setConfirmEnabled(TextUtils.getTrimmedLength(this) > 0)
                    }
                }
            })
            tvOk.setOnClickListener {
                val url = input1.text.toString().trim()
                // This is a second check on top of the button state; blank input shows a toast and
                // leaves the dialog open.
                if (url.isBlank()) {
                    showToast(R.string.empty_input)
                } else {
                    callback.invoke(url)
                    dismiss()
                }
            }
            // This is repeated after the click listener is set because setOnClickListener makes
            // the view clickable again, which would undo the earlier disable.
            setConfirmEnabled(false)
            tvCancel.setOnClickListener {
                // Cancel reports null so the caller can tell it apart from a submitted address.
                callback.invoke(null)
                dismiss()
            }
            // The keyboard request is posted with a 100 ms delay rather than called directly, so
            // it runs after the current setup pass.
            input1.postDelayed({
                inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }

    /**
     * Disabling only lowers opacity to 0.3 and turns off clickability; the button stays visible in
     * the layout.
     */
    fun setConfirmEnabled(enabled: Boolean){
        binding.tvOk.isClickable = enabled
        binding.tvOk.alpha = if (enabled) 1f else 0.3f
    }

    override fun createBinding(): Browser2DialogInput1Binding {
        return Browser2DialogInput1Binding.inflate(LayoutInflater.from(ctx))
    }
}
