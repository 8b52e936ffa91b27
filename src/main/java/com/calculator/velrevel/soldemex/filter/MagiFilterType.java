/*
 * Enumerates the filter kinds as constants, from NONE through ADJUST.
 */
package com.calculator.velrevel.soldemex.filter;

public enum MagiFilterType
{
    NONE,
    BEAUTY,
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    COLOR_TEMPERATURE,
    ADJUST,
}
