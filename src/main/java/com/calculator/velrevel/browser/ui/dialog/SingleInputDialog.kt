/*
 * Shows a full-screen dialog for naming a new folder, with a fixed title and hint and a single
 * text field, and reports the name through callback. setConfirmEnabled is the one place that sets
 * the confirm button's state. The field's watcher calls it on every change, passing whether the
 * trimmed text is non-empty. Confirm checks the text again: it shows a toast when the text is
 * blank and otherwise passes the trimmed name, while cancel passes null. Both paths invoke the
 * callback before dismissing.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.HideUtils
import galbetor.UnaryFunction
import galbetor.moveCursorToEnd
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

class SingleInputDialog(
      private val ctx: Context,
      private val callback: UnaryFunction<String?, Unit>
) : BaseDialog<BrowserDialogInput1Binding>(
      ctx,
      R.style.Theme_AmberApp_FullScreenDialog
) {

      private val inputMethodManager =
            ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

      /**
       * Confirm (tvOk) is clickable at full alpha when enabled and at 0.3 alpha otherwise.
       */
      fun setConfirmEnabled(enabled: Boolean) {
            // 设置确认按钮的点击状态和透明度
            binding.let {
                  it.tvOk.isClickable = enabled
                  it.tvOk.alpha = if (enabled) 1.0f else 0.3f
            }
      }

      private fun setupViews() {
            binding.let {
                  it.input1.moveCursorToEnd()

                  // 设置标题
                  it.title.text = context.getString(R.string.menu_new_folder)

                  // 设置输入提示
                  it.input1.hint = context.getString(R.string.dialog_enter_folder_name)

                  // Disabled before the watcher is attached, since the field starts empty and no
                  // text change has run yet.
                  setConfirmEnabled(false)
                  // 添加输入框变化监听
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
                                    val isNotEmpty = TextUtils.getTrimmedLength(it) > 0
                                    // Whitespace-only text such as "  " has a trimmed length of 0
                                    // and keeps confirm disabled.
                                    setConfirmEnabled(isNotEmpty)
                              }
                        }
                  })

                  // 设置按钮点击事件
                  it.tvOk.setOnClickListener { onConfirmClick() }
                  // Repeated because setOnClickListener makes tvOk clickable again, which would
                  // undo the earlier call.
                  setConfirmEnabled(false)
                  it.tvCancel.setOnClickListener { onCancelClick() }

                  // 延迟自动弹出键盘
                  it.input1.postDelayed({ showKeyboard() }, 100)
            }
      }

      override fun createBinding(): BrowserDialogInput1Binding {
            return BrowserDialogInput1Binding.inflate(LayoutInflater.from(ctx))
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupWindow()
            setupViews()
      }

      private fun showKeyboard() {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            inputMethodManager.showSoftInput(binding.input1, InputMethodManager.SHOW_IMPLICIT)
      }

      private fun onConfirmClick() {
            val inputText = binding.input1.text.toString().trim()
            // The text is already trimmed, so this catches empty input; the dialog then stays open
            // and shows a toast instead of calling back.
            if (inputText.isBlank()) {
                  HideUtils.showResToastShort(R.string.folder_name_empty)
            } else {
                  // Unlike DoubleInputDialog, the callback runs before dismiss here, while the
                  // dialog is still showing.
                  callback.invoke(inputText)
                  dismiss()
            }
      }

      private fun onCancelClick() {
            // null marks a cancel, since a confirm always passes a non-blank trimmed name.
            callback.invoke(null)
            dismiss()
      }
}
