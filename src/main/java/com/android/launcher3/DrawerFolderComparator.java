/*
 * Adapts LauncherAppState.DRAWER_FOLDER_COMPARATOR, which takes DrawerFolderInfo arguments, to the
 * raw Comparator type so it can be passed where an untyped comparator is expected. Callers use the
 * single INSTANCE. Its compare casts and forwards, and the chaining methods return the interface's
 * default combinators built around this adapter.
 */
package com.android.launcher3;

import com.android.launcher3.folder.DrawerFolderInfo;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class DrawerFolderComparator implements Comparator {
    /**
     * One shared instance is enough because the adapter keeps no state of its own. Every call
     * reads the static DRAWER_FOLDER_COMPARATOR at the moment of comparison.
     */
    public static final DrawerFolderComparator INSTANCE = new DrawerFolderComparator();

    private DrawerFolderComparator() {
    }

    /**
     * Both arguments must be DrawerFolderInfo, or the cast throws ClassCastException. The ordering
     * itself is LauncherAppState's DRAWER_FOLDER_COMPARATOR (folder titles by Collator).
     */
    @Override
    public final int compare(Object first, Object second) {
        return LauncherAppState.DRAWER_FOLDER_COMPARATOR.compare((DrawerFolderInfo) first, (DrawerFolderInfo) second);
    }

    /**
     * The default methods below forward to java.util.Comparator's own defaults.
     */
    @Override
    public Comparator reversed() {
        // The reversed comparator wraps this adapter, so it swaps the two DrawerFolderInfo
        // arguments before they reach the shared comparator.
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
