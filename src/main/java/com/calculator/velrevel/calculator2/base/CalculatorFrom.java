/*
 * Six constants, exposed through getEntries as one Kotlin EnumEntries list that the static
 * initializer creates from values() when the class loads.
 */
package com.calculator.velrevel.calculator2.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CalculatorFrom {
    ANSWER_PROBLEM,
    SETTING,
    NORMAL,
    OUR_LAUNCHER_SETTINGS,
    PERMISSION,
    RESET_ANSWER;

    @NotNull
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(CalculatorFrom.values());
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
