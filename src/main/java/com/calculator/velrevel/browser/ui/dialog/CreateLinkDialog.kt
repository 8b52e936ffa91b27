/*
 * Asks for a web address for a new shortcut and returns it through a callback. The OK button stays
 * dimmed and unclickable until the field holds at least one non-whitespace character, and the text
 * watcher updates it on each edit. OK passes the trimmed text and dismisses the dialog. Cancel
 * passes null, and the soft keyboard opens shortly after setup.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.TextFieldUtil
import galbetor.ToastUtils
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.BrowserDialogInput1Binding

class CreateLinkDialog(
    private val ctx: Context,
    private val callback: (String?) -> Unit
) : BaseDialog<BrowserDialogInput1Binding>(ctx, R.style.NewDialogStyle) {

    private val inputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Disabling only clears isClickable and dims the button to 30% alpha; the view stays enabled
     * otherwise.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        viewBinding.tvOk.run {
            isClickable = enabled
            alpha = if (enabled) 1f else 0.3f
        }
    }

    private fun setupViews() {
        viewBinding.apply {
            TextFieldUtil.focus(input1)
            title.text = context.getString(R.string.add_shortcut)
            input1.hint = context.getString(R.string.web_address)
            setConfirmEnabled(false)
            input1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Trimmed length ignores leading and trailing whitespace, so "  a " counts
                        // as 1 and enables OK, while "   " counts as 0 and disables it.
                        setConfirmEnabled(TextUtils.getTrimmedLength(s) > 0)
                    }
                }

            })
            tvOk.setOnClickListener {
                val addressString = viewBinding.input1.text.toString().trim()
                // This check repeats the watcher's rule in case OK is tapped while the button is
                // clickable with blank text; blank input shows a toast and keeps the dialog open.
                if (addressString.isNotBlank())
                    callback.invoke(addressString)
                else {
                    ToastUtils.showToast(context, R.string.empty_input)
                    return@setOnClickListener
                }
                dismiss()
            }
            // setOnClickListener makes a view clickable again, so OK has to be disabled once more
            // after its listener is attached.
            setConfirmEnabled(false)
            tvCancel.setOnClickListener {
                callback.invoke(null)
                dismiss()
            }
            // The short delay gives the focused field time to be attached before the keyboard is
            // requested.
            input1.postDelayed({
                inputMethodManager.showSoftInput(
                    viewBinding.input1,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }, 100)
        }
    }

    override fun inflateBinding() = BrowserDialogInput1Binding.inflate(LayoutInflater.from(ctx))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }
}
