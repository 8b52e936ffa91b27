package com.calculator.velrevel.calculator.newspace;

import galbetor.EnumEntryList;
import galbetor.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum CNewSpaceStat {
    DIALOG,
    NO_VERIFICATION,
    BOTTOM_ENTRANCE,
    QUIZ_INTRO_DIALOG,
    QUIZ_FAIL_DIALOG,
    NON_REINSTALL;

    @NotNull
    private static final EnumEntryList entries;

    static {
        // Built once from values(); the order of the constants is the order of the entries.
        entries = EnumEntriesFactory.entriesOf(CNewSpaceStat.values());
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
