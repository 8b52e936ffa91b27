/*
 * Three constants, plus a Kotlin EnumEntries list of them that the static initializer builds once
 * from values() and that getEntries returns.
 */
package com.calculator.velrevel.ad.window;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WhichApp {
    GALLERY,
    VIDEO,
    BROWSER;

    @NotNull
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(WhichApp.values());
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
