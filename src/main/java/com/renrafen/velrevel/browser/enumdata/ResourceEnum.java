/*
 * Kinds of loaded resource, each with an int code equal to its place in the declaration, from Page
 * as 0 to Audio as 4; entries lists the constants in that same order as Kotlin EnumEntries.
 */
package com.renrafen.velrevel.browser.enumdata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResourceEnum{

    Page(0),
    Unknown(1),
    Image(2),
    Video(3),
    Audio(4);

    private final int value;

    ResourceEnum(int value) {
        this.value = value;
    }

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
