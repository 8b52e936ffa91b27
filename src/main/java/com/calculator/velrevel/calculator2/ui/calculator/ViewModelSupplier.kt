package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.CalculatorViewModel

/**
 * Each call builds a new CalculatorViewModel with no arguments.
 */
internal object ViewModelSupplier : () -> CalculatorViewModel {
    override fun invoke(): CalculatorViewModel {
        return CalculatorViewModel()
    }
}
