/*
 * Shows a two-field dialog with a caller-chosen title, for a title in the first field and a URL in
 * the second, optionally prefilled from a PageInfo. Each field's text watcher records in its own
 * flag whether that field's trimmed text is non-empty, and confirm is enabled only when both flags
 * are set. Confirm closes the dialog and then passes both trimmed values to the callback. Cancel
 * closes it and passes two nulls. The watchers are attached before the prefill, so setting the
 * initial text updates the flags and the button state.
 */
package com.renrafen.velrevel.browser.ui.dialog

import kotlin.jvm.functions.Function2
import galbetor.moveCursorToEnd

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.PageInfo
import com.renrafen.velrevel.browser.databinding.Browser2DialogInput2Binding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseDialog

class InputTwoFieldDialog(private val ctx: Context, @StringRes private val titleRes: Int, private val initialData: PageInfo?, private val callback: Function2<in String?, in String?, Unit>) : BrowserBaseDialog<Browser2DialogInput2Binding>(ctx, R.style.Browser2DialogStyle) {

    val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Both flags start false and change only in the watchers; each one mirrors whether its field
     * holds non-blank text.
     */
    private var input1Filled = false
    private var input2Filled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            title.text = context.getString(titleRes)
            input1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        input1Filled = TextUtils.getTrimmedLength(this) > 0
                        // The other field's flag is read too, so clearing either field disables
                        // confirm: a title of "News" with an empty URL gives false.
                        val confirmEnabled = input1Filled && input2Filled
                        binding.tvOk.isClickable = confirmEnabled
                        binding.tvOk.alpha = if (confirmEnabled) 1f else 0.3f
                    }
                }
            })
            input2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        input2Filled = TextUtils.getTrimmedLength(this) > 0
                        val confirmEnabled = input1Filled && input2Filled
                        binding.tvOk.isClickable = confirmEnabled
                        binding.tvOk.alpha = if (confirmEnabled) 1f else 0.3f
                    }
                }
            })
            tvOk.setOnClickListener {
                // Both values are trimmed before the callback gets them, so surrounding spaces
                // never reach the caller.
                val title = input1.text.trim().toString()
                val url = input2.text.trim().toString()
                // The dialog is dismissed before the callback runs, the reverse of the one-field
                // dialog's order.
                dismiss()
                callback.invoke(title, url)
            }
            tvCancel.setOnClickListener {
                dismiss()
                callback.invoke(null, null)
            }
            // This is set after the click listeners because setOnClickListener makes the view
            // clickable, and it leaves confirm disabled until the watchers enable it.
            tvOk.isClickable = false
            tvOk.alpha = 0.3f
            // setText fires the watchers above, so a PageInfo whose title and URL are both
            // non-blank leaves confirm enabled. A null initialData leaves both fields empty and
            // confirm disabled.
            initialData?.let {
                input1.setText(it.title)
                input2.setText(it.url)
            }
            // This comes after the prefill so the cursor lands after any prefilled title.
            input1.moveCursorToEnd()
            // The keyboard request is posted with a 100 ms delay, so it runs after the current
            // setup pass.
            input1.postDelayed({
                inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }

    override fun createBinding(): Browser2DialogInput2Binding {
        return Browser2DialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }
}
