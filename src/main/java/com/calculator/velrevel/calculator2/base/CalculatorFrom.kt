/*
 * Defines six fixed constants, and declaration order sets their ordinals.
 */
package com.calculator.velrevel.calculator2.base

enum class CalculatorFrom {
    ANSWER_PROBLEM,
    SETTING,
    NORMAL,
    OUR_LAUNCHER_SETTINGS,
    PERMISSION,
    RESET_ANSWER
}
