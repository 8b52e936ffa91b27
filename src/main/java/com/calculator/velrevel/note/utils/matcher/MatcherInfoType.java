package com.calculator.velrevel.note.utils.matcher;

import galbetor.EnumEntriesFactory;
import galbetor.EnumEntryList;

import org.jetbrains.annotations.NotNull;

public enum MatcherInfoType {
    URL_MATCHER, PHONE_MATCHER, NONE_MATCHER;

    /**
     * Built once from values(), so entry order always follows declaration order.
     */
    private static final EnumEntryList entries = EnumEntriesFactory.fromValues(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }
}
