/*
 * Three notifier options, ALL, POSTED and REMOVED, whose constants are exposed as a Kotlin
 * EnumEntries list built once from values().
 */
package com.ixrazo.launcher.notifier;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum NotifierOpt {
    ALL,
    POSTED,
    REMOVED;

    /**
     * Built a single time from values() when the class initializes, so every getEntries call
     * returns the same list.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
