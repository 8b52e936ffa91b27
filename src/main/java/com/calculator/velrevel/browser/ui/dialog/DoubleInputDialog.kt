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

/**
 * Edits a title and URL pair. The callback receives both trimmed strings on confirm, or (null,
 * null) on cancel. In both cases dismiss runs before the callback.
 */
class DoubleInputDialog(
      private val ctx: Context,
      @param:StringRes private val titleRes: Int,
      private val initialData: WebLink?,
      private val callback: Function2<String?, String?, Unit>
) : BaseDialog<BrowserDialogInput2Binding>(
      ctx,
      R.style.Theme_AmberApp_FullScreenDialog
) {

      private val inputMethodManager =
            ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      /**
       * Each flag records whether its field holds non-whitespace text. Both start false and change
       * only in afterTextChanged.
       */
      private var input1Valid = false
      private var input2Valid = false

      private fun setupViews() {
            binding.let {
                  it.titleText.text = context.getString(titleRes)
                  it.firstInput.addTextChangedListener(object : TextWatcher {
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
                                    input1Valid = TextUtils.getTrimmedLength(it) > 0
                                    // Confirm (negativeText) is clickable at full alpha only when
                                    // both flags are true. Otherwise it is dimmed to 0.3.
                                    val isValid = input1Valid && input2Valid
                                    binding.negativeText.isClickable = isValid
                                    binding.negativeText.alpha = if (isValid) 1.0f else 0.3f
                              }
                        }
                  })
                  it.secondInput.addTextChangedListener(object : TextWatcher {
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
                                    input2Valid = TextUtils.getTrimmedLength(it) > 0
                                    // Same rule as the first field: each watcher updates its own
                                    // flag, then re-evaluates both together.
                                    val isValid = input1Valid && input2Valid
                                    binding.negativeText.isClickable = isValid
                                    binding.negativeText.alpha = if (isValid) 1.0f else 0.3f
                              }
                        }
                  })
                  // negativeText confirms and positiveText cancels. The watchers are attached
                  // before the initial data is set, so setText on prefilled fields runs them and
                  // updates the flags.
                  it.negativeText.setOnClickListener { onConfirmClick() }
                  it.positiveText.setOnClickListener { onCancelClick() }

                  // 如果有初始数据，则设置
                  initialData?.let { webLink ->
                        it.firstInput.setText(webLink.title)
                        it.secondInput.setText(webLink.url)
                  }

                  it.firstInput.moveCursorToEnd()
                  // The keyboard request is posted with a 100 ms delay on the field, so it runs
                  // after the dialog has been shown.
                  it.firstInput.postDelayed({ showKeyboard() }, 100)
            }
      }

      override fun createBinding(): BrowserDialogInput2Binding {
            return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupWindowLayout()
            setupViews()
      }

      private fun showKeyboard() {
            inputMethodManager.showSoftInput(binding.firstInput, InputMethodManager.SHOW_IMPLICIT)
      }

      private fun onConfirmClick() {
            // Leading and trailing whitespace is removed before the values reach the callback.
            val firstContent = binding.firstInput.text.trim().toString()
            val secondContent = binding.secondInput.text.trim().toString()

            dismiss()
            callback.invoke(firstContent, secondContent)
      }

      private fun onCancelClick() {
            dismiss()
            callback.invoke(null, null)
      }
}
