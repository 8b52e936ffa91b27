package com.renrafen.velrevel.browser.enumdata;

import galbetor.EnumEntryList;
import galbetor.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum ResourceEnum{

    /**
     * value is an explicit code, not ordinal(). Keep each code unchanged when constants are
     * reordered or inserted.
     */
    Page(0),
    Unknown(1),
    Image(2),
    Video(3),
    Audio(4);

    private final int value;

    ResourceEnum(int i) {
        this.value = i;
    }

    /**
     * Built once from values() when the class initialises.
     */
    @NotNull
    private static final EnumEntryList entries = EnumEntriesFactory
            .enumEntries(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
