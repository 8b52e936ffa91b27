package com.android.launcher3;

import com.android.launcher3.folder.DrawerFolderInfo;

import j$.util.Comparator$_CC;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless singleton ordering DrawerFolderInfo items. Share INSTANCE rather than creating new
 * ones.
 */
public final class DrawerFolderComparator implements Comparator, j$.util.Comparator {
    public static final DrawerFolderComparator INSTANCE = new DrawerFolderComparator();

    private DrawerFolderComparator() {
    }

    /**
     * Both arguments must be DrawerFolderInfo, or the cast throws ClassCastException. The ordering
     * itself is decided by LauncherAppState.access$18300.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return LauncherAppState.access$18300((DrawerFolderInfo) obj, (DrawerFolderInfo) obj2);
    }

    /**
     * The default methods below forward to Comparator$_CC. This keeps the java.util.Comparator and
     * j$.util.Comparator views of this class behaving the same.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
