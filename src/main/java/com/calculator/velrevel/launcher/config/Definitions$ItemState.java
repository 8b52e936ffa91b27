/*
 * The two item states, Hidden and Visible, with an int lookup that returns null when the int is
 * out of range.
 */
package com.calculator.velrevel.launcher.config;

public enum Definitions$ItemState {
    Hidden,
    Visible;

    /**
     * Returns the constant whose ordinal is pos, so 0 is Hidden and 1 is Visible; any other value,
     * negative included, gives null.
     */
    public static Definitions$ItemState get(int pos) {
        Definitions$ItemState[] ss = values();
        if (pos < ss.length && pos >= 0) {
            return ss[pos];
        }
        return null;
    }
}
