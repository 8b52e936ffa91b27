/*
 * Six named states. The static initializer builds their Kotlin EnumEntries list once from
 * values(), and getEntries returns that same field.
 */
package com.calculator.velrevel.calculator.newspace;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CNewSpaceStat {
    DIALOG,
    NO_VERIFICATION,
    BOTTOM_ENTRANCE,
    QUIZ_INTRO_DIALOG,
    QUIZ_FAIL_DIALOG,
    NON_REINSTALL;

    @NotNull
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(CNewSpaceStat.values());
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
