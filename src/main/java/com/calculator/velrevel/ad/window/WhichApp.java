package com.calculator.velrevel.ad.window;

import galbetor.EnumEntryList;
import galbetor.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum WhichApp {
    GALLERY,
    VIDEO,
    BROWSER;

    @NotNull
    private static final EnumEntryList entries;

    static {
        // Built once from values(), so every getEntries call returns the same list in declaration
        // order.
        entries = EnumEntriesFactory.entriesOf(WhichApp.values());
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
