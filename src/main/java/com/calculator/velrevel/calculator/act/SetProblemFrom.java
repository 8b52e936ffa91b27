/*
 * Enum with three constants, SETTING, CALCULATOR and NORMAL, and no fields or methods.
 */
package com.calculator.velrevel.calculator.act;

public enum SetProblemFrom {
    SETTING,
    CALCULATOR,
    NORMAL,

}
