/*
 * Supplies a new CalculatorViewModel on every call and keeps no instance itself.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import com.calculator.velrevel.calculator2.ui.CalculatorViewModel

internal object ViewModelSupplier : () -> CalculatorViewModel {
    override fun invoke(): CalculatorViewModel {
        return CalculatorViewModel()
    }
}
