/*
 * Five resource kinds, each with a fixed int value that equals its declaration position, from 0
 * for Page to 4 for Audio. A Kotlin EnumEntries list of all five is cached once.
 */
package com.calculator.velrevel.browser.ui.resource;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResourceEnum {
    Page(0), Unknown(1), Image(2), Video(3), Audio(4);


    @NotNull
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(ResourceEnum.values());
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private final int value;

    private ResourceEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the explicit number, not ordinal(), so the number stays the same if constants are
     * reordered.
     */
    public final int getValue() {
        return this.value;
    }
}
