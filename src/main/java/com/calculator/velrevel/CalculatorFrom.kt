/*
 * Four constant values whose ordinals run from zero to three in declared order.
 */
package com.calculator.velrevel

enum class CalculatorFrom  {
    ANSWER_PROBLEM,
    SETTING,
    NORMAL,
    OUR_LAUNCHER
}
