/*
 * Orders IComparatorInfo objects by passing each comparison to LauncherAppState.access$17700,
 * through one shared INSTANCE. The chaining and reversal methods are explicit overrides that
 * return the interface's default combinators, so they behave as the plain Comparator defaults
 * would.
 */
package com.android.launcher3;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class ComparatorInfoOrderB implements Comparator {
    /**
     * Only one instance exists because the constructor is private. The class holds no fields, so
     * this single object can serve every caller.
     */
    public static final ComparatorInfoOrderB INSTANCE = new ComparatorInfoOrderB();

    private ComparatorInfoOrderB() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // This is a raw Comparator, so both arguments arrive as Object. Anything that is not an
        // IComparatorInfo fails the cast with ClassCastException before the delegate runs. The
        // sign of the result is whatever the delegate returns.
        return LauncherAppState.access$17700((IComparatorInfo) obj, (IComparatorInfo) obj2);
    }

    /**
     * Defaults forward to java.util.Comparator's own defaults.
     */
    @Override
    public Comparator reversed() {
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
