/*
 * Enumerates three kinds of text matcher (URL, phone, none) and exposes them as a Kotlin
 * EnumEntries list built once from values().
 */
package com.calculator.velrevel.note.utils.matcher;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum MatcherInfoType {
    URL_MATCHER, PHONE_MATCHER, NONE_MATCHER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
