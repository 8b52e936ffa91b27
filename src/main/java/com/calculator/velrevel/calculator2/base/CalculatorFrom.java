package com.calculator.velrevel.calculator2.base;

import galbetor.EnumEntryList;
import galbetor.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum CalculatorFrom {
    ANSWER_PROBLEM,
    SETTING,
    NORMAL,
    OUR_LAUNCHER_SETTINGS,
    PERMISSION,
    RESET_ANSWER;

    @NotNull
    private static final EnumEntryList entries;

    static {
        // Built once from values(); the order of the constants is the order of the entries.
        entries = EnumEntriesFactory.entriesOf(CalculatorFrom.values());
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
