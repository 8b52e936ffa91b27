package com.calculator.velrevel.soldemex.preview;

import galbetor.EnumEntriesFactory;
import galbetor.EnumEntryList;

import org.jetbrains.annotations.NotNull;

/**
 * used to identify slide show status.
 * 用来标识幻灯片播放状态。
 */
public enum SlideshowStatus {
    NULL,
    PLAYING,
    STOP;

    /**
     * Built once from values(), so getEntries() returns the same list instance on every call.
     */
    private static final EnumEntryList<SlideshowStatus> entries;

    static {
        entries = EnumEntriesFactory.entriesOf(values());
    }

    @NotNull
    public static EnumEntryList<SlideshowStatus> getEntries() {
        return entries;
    }
}
