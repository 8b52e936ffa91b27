/*
 * Lets the user set a pattern-lock password by drawing the same pattern twice. Each finished
 * drawing arrives through onPatternChanged, is encoded to a string and passed to onGestureEntered.
 * That method keeps the first acceptable drawing in firstGesture and compares the next drawing
 * against it. On a match it reads the stored password record on an IO coroutine and writes the
 * pattern into it. Back on the main thread, it tells the PwdSecurityListener found through
 * findCallbackTarget that the gesture option was chosen. Reset clears firstGesture, so the next
 * drawing counts as a new first drawing.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AnalyticsManager
import galbetor.PasswordStore
import galbetor.PwdSecurityListener
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.view.pattern.PatternEncoder
import com.calculator.velrevel.applocker.view.pattern.PatternListener
import com.calculator.velrevel.applocker.view.pattern.PatternLockView
import com.calculator.velrevel.databinding.FragmentSeucrityGestureBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetSecurityGestureFragment : BackPressDispatcherFragment<FragmentSeucrityGestureBinding>(),
  PatternListener {

  override fun createBinding(
    inflater: LayoutInflater, container: ViewGroup?
  ): FragmentSeucrityGestureBinding {
    return FragmentSeucrityGestureBinding.inflate(inflater, container, false)
  }

  /**
   * An empty value means no first drawing has been accepted yet. onGestureEntered uses this to
   * choose between its record branch and its confirm branch.
   */
  private var firstGesture = ""
  /**
   * Blocks a second save from starting while one is in flight. It is set back to false once the
   * read and write finish.
   */
  private var gestureSaved = false


  private fun bindListeners() {
    val bd = binding ?: return

    // The listener is looked up by type on each use rather than kept in a field. The same lookup
    // is repeated after saving.
    val handler = findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener
    if (handler?.getPrompt() != SelectPwdSecurityFrom.GUIDE.toString()) {
      bd.tvSkip.visibility = View.GONE
    }

    bd.backBar.setOnBackClickListener { view: View -> onBackClicked(view) }
    bd.tvSkip.visibility = View.GONE
    bd.patternView.addPatternListener(this)
    bd.tvReset.setOnClickListener { view: View -> onResetClicked(view) }
  }

  private fun resetPatternAfterDelay() {
    // The drawn pattern stays on screen for 500 ms before it is cleared. The binding is read again
    // after the delay because the view may be gone by then.
    lifecycleScope.launch {
      delay(500)
      binding?.patternView?.clearPattern()
    }
  }

  private fun onBackClicked(view: View) {
    getCallbacks()?.clearBackStack()
  }


  /**
   * 监听函数 通知模式改变
   */
  override fun onPatternStart() {
    binding?.patternView?.setViewMode(0)
  }

  override fun onPatternCleared() {
    // do nothing
  }

  /**
   * 监听函数 检测到图案
   * @param pattern 图案
   */
  override fun onPatternDetected(pattern: List<*>) {
    // do nothing
  }


  /**
   * 监听函数 图案发生改变
   * @param pattern 图案
   */
  override fun onPatternChanged(pattern: List<*>) {

    val ret = PatternEncoder.patternToString(this.binding?.patternView, pattern)
    // The minimum-length check in onGestureEntered is made on the length of this encoded string.
    onGestureEntered(ret!!)

  }

  private fun onGestureEntered(ret: String) {
    val bd = binding ?: return

    // 先判断是否第一次录制了手势密码
    if (TextUtils.isEmpty(this.firstGesture)) {
      // 至少要画四个点才可以
      if (ret.length < 4) {
        bd.tvReset.visibility = View.INVISIBLE
        bd.tvDesc.setText(R.string.at_lease_4_dots)
        bd.patternView.setViewMode(2)
      } else {
        this.firstGesture = ret
        bd.tvReset.visibility = View.VISIBLE
        bd.tvDesc.visibility = View.INVISIBLE
        // The description is hidden while its text changes to the confirm prompt. It reappears
        // after 500 ms, the same delay used before the pattern clears.
        bd.tvDesc.postDelayed({ bd.tvDesc.visibility = View.VISIBLE }, 500)
        AnalyticsManager.sendEventDefault("gesture_pwd_firstdraw_correct")
        bd.tvDesc.setText(R.string.confirm_pattern)
      }
      // The pattern is cleared on both the accept and the reject path, so the user can draw again.
      resetPatternAfterDelay()
    } else {
      // A mismatch leaves firstGesture in place, so each retry is compared against the same first
      // drawing. Only resetGesture discards it.
      if (this.firstGesture != ret) {
        // 第二次录制手势与第一次不一致
        bd.patternView.setViewMode(2)
        bd.tvDesc.setText(R.string.wrong_pattern)
        resetPatternAfterDelay()
      } else {
        // 第二次录制和第一次一致，可以留用
        AnalyticsManager.sendEventDefault("gesture_pwd_redraw_correct")
        if (!this.gestureSaved) {
          this.gestureSaved = true
          lifecycleScope.launch(Dispatchers.IO) {
            // If no stored bean is read, nothing is written and the listener is not told. The
            // listener is told on the main thread.
            val bean = PasswordStore.getInstance().readBeanFromDatabase()?.also {
              it.gesture = firstGesture
              PasswordStore.getInstance().saveBean(it)
            }
            // This runs whether or not a stored record was found.
            this@SetSecurityGestureFragment.gestureSaved = false
            withContext(Dispatchers.Main) {
              val handler = findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener
              if (bean != null) handler?.onOptionSelected(PwdSecurityOption.GESTURE)
            }
          }
        }
      }
    }
  }

  /**
   * 重新绘制
   */
  fun resetGesture() {
    val bd = binding
    if (bd != null) {
      bd.patternView.clearPattern()
      bd.tvDesc.setText(R.string.draw_pattern)
      bd.tvReset.visibility = View.INVISIBLE
    }
    // Cleared even when there is no binding, so the next drawing always starts a new first
    // attempt.
    this.firstGesture = ""
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindListeners()
  }

  private fun onResetClicked(view: View) {
    resetGesture()
  }
}
