package com.calculator.velrevel.calculator.pwd;

import androidx.lifecycle.ViewModel;

/**
 * 重置密码 vm
 */
public final class ResetPwdAnswerViewModel extends ViewModel {
}
