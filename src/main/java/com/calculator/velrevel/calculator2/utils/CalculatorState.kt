package com.calculator.velrevel.calculator2.utils

/**
 * Display states of the calculator screen. Saved by ordinal, so the order must stay fixed.
 */
enum class CalculatorState {
    INPUT,
    EVALUATE,
    ANIMATE,
    RESULT,
    ERROR,
    INIT,
    INIT_FOR_RESULT
}
