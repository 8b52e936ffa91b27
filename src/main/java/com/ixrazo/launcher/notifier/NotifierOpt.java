package com.ixrazo.launcher.notifier;

import galbetor.EnumEntriesFactory;
import galbetor.EnumEntryList;

import org.jetbrains.annotations.NotNull;

public enum NotifierOpt {
    ALL,
    POSTED,
    REMOVED;

    /**
     * Built once from values(), so every caller gets the same list, in declaration order.
     */
    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
