package com.calculator.velrevel;

/**
 * These are entries 0 and 1 of the 0x7f09 type.
 */
public final class R$font {
    public static int comfortaa_light = 0x7f090000;
    public static int comfortaa_regular = 0x7f090001;

    private R$font() {
    }
}
