package com.calculator.velrevel.calculator2.base

import com.calculator.velrevel.calculator2.view.CalculatorDialog
import com.calculator.velrevel.calculator2.view.CalculatorResult
import galbetor.FragmentEventHandler

/**
 * The calculator page as its host and history page see it: the events the host forwards
 * (touches, keys, back, action modes), its result view, its dialog listener, and stopping its
 * running animation.
 */
interface CalculatorCallbacks : FragmentEventHandler {
    fun getResult(): CalculatorResult?
    fun getCallbacks(): CalculatorDialog.OnButtonClickListener
    fun cancelAnimation()
}
