/*
 * Shows a full-screen dialog with a title and two text fields, optionally prefilled from
 * initialData's title and url, and reports the result through callback. Two flags record whether
 * each field holds any non-whitespace text, and every text change recomputes the confirm button's
 * state from both flags. onCreate sets up the window and then the views. setupViews wires the
 * watchers, the buttons and the prefill, then asks for the keyboard on the first field. Confirm
 * passes both trimmed texts and cancel passes two nulls, and each dismisses the dialog before
 * calling back.
 */
package com.calculator.velrevel.browser.ui.dialog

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
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.browser.data.BookmarkEntity as WebLink
import com.calculator.velrevel.databinding.BrowserDialogInput2Binding

class DoubleInputDialog(
      private val ctx: Context,
      @param:StringRes private val titleRes: Int,
      private val initialData: WebLink?,
      private val callback: Function2<String?, String?, Unit>
) : BaseDialog<BrowserDialogInput2Binding>(
      ctx,
      R.style.Theme_AmberApp_FullScreenDialog
) {

      /**
       * Obtained from the constructor context when the dialog is built; used only to request the
       * soft keyboard for input1.
       */
      private val inputMethodManager =
            ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      /**
       * Both flags start false, so an empty dialog opens with confirm disabled; only the two
       * watchers change them.
       */
      private var input1Valid = false
      private var input2Valid = false

      private fun setupViews() {
            binding.let {
                  it.title.text = context.getString(titleRes)
                  it.input1.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                              s: CharSequence?,
                              start: Int,
                              count: Int,
                              after: Int
                        ) {
                        }

                        override fun onTextChanged(
                              s: CharSequence?,
                              start: Int,
                              before: Int,
                              count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                              s?.let {
                                    // getTrimmedLength ignores leading and trailing whitespace, so
                                    // "   " counts as empty while " a " counts as valid.
                                    input1Valid = TextUtils.getTrimmedLength(it) > 0
                                    // Confirm (tvOk) is clickable at full alpha only when
                                    // both flags are true. Otherwise it is dimmed to 0.3.
                                    val isValid = input1Valid && input2Valid
                                    binding.tvOk.isClickable = isValid
                                    binding.tvOk.alpha = if (isValid) 1.0f else 0.3f
                              }
                        }
                  })
                  it.input2.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                              s: CharSequence?,
                              start: Int,
                              count: Int,
                              after: Int
                        ) {
                        }

                        override fun onTextChanged(
                              s: CharSequence?,
                              start: Int,
                              before: Int,
                              count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                              s?.let {
                                    // Same rule as for input1, but only input2Valid is updated
                                    // here; input1Valid keeps whatever value its own watcher last
                                    // set.
                                    input2Valid = TextUtils.getTrimmedLength(it) > 0
                                    val isValid = input1Valid && input2Valid
                                    binding.tvOk.isClickable = isValid
                                    binding.tvOk.alpha = if (isValid) 1.0f else 0.3f
                              }
                        }
                  })
                  // tvOk confirms and tvCancel cancels. The watchers are attached
                  // before the initial data is set, so setText on prefilled fields runs them and
                  // updates the flags.
                  it.tvOk.setOnClickListener { onConfirmClick() }
                  it.tvCancel.setOnClickListener { onCancelClick() }
                  // setOnClickListener makes a view clickable again, so the disabled state must be
                  // applied after the listeners are set; with no prefill both flags are still
                  // false at this point.
                  it.tvOk.isClickable = input1Valid && input2Valid
                  it.tvOk.alpha = if (input1Valid && input2Valid) 1.0f else 0.3f

                  // 如果有初始数据，则设置
                  initialData?.let { webLink ->
                        it.input1.setText(webLink.title)
                        // Each setText fires that field's watcher, so a prefill with an empty or
                        // whitespace-only title or url leaves confirm disabled.
                        it.input2.setText(webLink.url)
                  }

                  // Runs after the prefill so the cursor lands after any existing title text.
                  it.input1.moveCursorToEnd()
                  // The keyboard request is posted to run 100 ms later instead of being made
                  // directly during onCreate, while the field may not yet be on screen.
                  it.input1.postDelayed({ showKeyboard() }, 100)
            }
      }

      override fun createBinding(): BrowserDialogInput2Binding {
            return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupWindow()
            setupViews()
      }

      private fun showKeyboard() {
            inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
      }

      private fun onConfirmClick() {
            // Both values are trimmed before they go out, so " x " is reported as "x".
            val firstContent = binding.input1.text.trim().toString()
            val secondContent = binding.input2.text.trim().toString()

            // The dialog is dismissed before the callback runs, so the caller handles the values
            // with the dialog already closed.
            dismiss()
            callback.invoke(firstContent, secondContent)
      }

      private fun onCancelClick() {
            dismiss()
            // Two nulls let the caller tell a cancel from a confirm, which always passes non-null
            // strings.
            callback.invoke(null, null)
      }
}
