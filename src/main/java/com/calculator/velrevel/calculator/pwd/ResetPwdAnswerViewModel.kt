/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package com.calculator.velrevel.calculator.pwd

import androidx.lifecycle.ViewModel

class ResetPwdAnswerViewModel : ViewModel()
