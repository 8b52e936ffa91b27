/*
 * Enum of slideshow playback states, NULL, PLAYING and STOP, with a Kotlin-style entries list
 * built once from values() in the static initializer and returned by getEntries.
 */
package com.calculator.velrevel.soldemex.preview;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * used to identify slide show status.
 * 用来标识幻灯片播放状态。
 */
public enum SlideshowStatus {
    NULL,
    PLAYING,
    STOP;

    private static final EnumEntries<SlideshowStatus> entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<SlideshowStatus> getEntries() {
        return entries;
    }
}
