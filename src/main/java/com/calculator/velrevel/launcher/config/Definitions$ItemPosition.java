/*
 * Item positions, Dock, Desktop and Group, with an int lookup that returns null when the int is
 * out of range.
 */
package com.calculator.velrevel.launcher.config;

public enum Definitions$ItemPosition {
    Dock,
    Desktop,
    Group;

    /**
     * Maps an int to the constant with that ordinal, so get(1) gives Desktop and get(3) or get(-1)
     * gives null; reordering the constants changes what each int means.
     */
    public static Definitions$ItemPosition get(int pos) {
        Definitions$ItemPosition[] ps = values();
        if (pos < ps.length && pos >= 0) {
            return ps[pos];
        }
        return null;
    }
}
