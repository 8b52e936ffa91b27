/*
 * Shows a two-field dialog for editing a bookmark's title and URL, optionally prefilled from an
 * existing entry, and reports the outcome through the submit callback. Two text watchers each
 * record whether their own field has non-blank text. The OK button is clickable and fully opaque
 * only when both flags are set. OK passes the trimmed texts and cancel passes two nulls; both
 * dismiss the dialog before invoking the callback.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.focus

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.databinding.BrowserDialogInput2Binding

class BookmarkEditDialog(
    private val ctx: Context,
    @StringRes
    private val titleResId: Int,
    private val bookmark: BookmarkEntity?,
    private val onSubmit: (String?, String?) -> Unit
) : BaseDialog<BrowserDialogInput2Binding>(ctx, R.style.Theme_VelreVel_AlertDialog) {

    private val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Written only by the first field's watcher; the second field's watcher reads it when
     * recomputing whether OK is enabled.
     */
    private var input1Filled = false

    private var input2Filled = false

    override fun createBinding(): BrowserDialogInput2Binding {
        return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }

    private fun setupViews() {
        binding.run {
            title.text = context.getString(titleResId)

            input1.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null) {
                        // Trimmed length ignores leading and trailing whitespace, so a field
                        // holding only "   " leaves the flag false and OK disabled.
                        input1Filled = TextUtils.getTrimmedLength(editable) > 0
                        val enable = input1Filled && input2Filled
                        // Each watcher combines its fresh flag with the other field's last
                        // recorded flag, so editing either field re-evaluates the gate.
                        binding.tvOk.isClickable = enable
                        binding.tvOk.alpha = if (enable) 1f else 0.3f
                    }
                }
            })
            input2.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null) {
                        input2Filled = TextUtils.getTrimmedLength(editable) > 0
                        val enable = input1Filled && input2Filled
                        binding.tvOk.isClickable = enable
                        binding.tvOk.alpha = if (enable) 1f else 0.3f
                    }
                }
            })
            tvOk.setOnClickListener {
                val newTitle = input1.text.toString().trim()
                val newUrl = input2.text.toString().trim()
                // Dismissal happens before the callback, so the callback runs with the dialog
                // already closed.
                dismiss()
                onSubmit.invoke(newTitle, newUrl)
            }

            tvCancel.setOnClickListener {
                dismiss()
                onSubmit.invoke(null, null)
            }

            // setOnClickListener makes a view clickable, so the disabled state has to be applied
            // after the listeners above are attached.
            tvOk.isClickable = false
            tvOk.alpha = 0.3f

            // setText fires the watchers, so a bookmark with a non-blank title and URL enables OK
            // right away.
            if (bookmark != null) {
                input1.setText(bookmark.title)
                input2.setText(bookmark.url)
            }

            focus(input1)

            // The keyboard request is posted with a 100 ms delay, so it runs after this setup
            // finishes rather than inside it.
            input1.postDelayed({
                inputMethodManager.showSoftInput(input1, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupViews()
    }
}
