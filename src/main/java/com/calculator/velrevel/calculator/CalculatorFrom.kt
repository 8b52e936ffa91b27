/*
 * Three-value enum that code can switch over exhaustively.
 */
package com.calculator.velrevel.calculator

enum class CalculatorFrom {
    ANSWER_PROBLEM,
    SETTING,
    NORMAL
}
