package com.android.launcher3;

import j$.util.Comparator$_CC;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless singleton ordering IComparatorInfo items. Share INSTANCE rather than creating new
 * ones.
 */
public final class ComparatorInfoOrderB implements Comparator, j$.util.Comparator {
    public static final ComparatorInfoOrderB INSTANCE = new ComparatorInfoOrderB();

    private ComparatorInfoOrderB() {
    }

    /**
     * Both arguments must be IComparatorInfo, or the cast throws ClassCastException. The order
     * comes from LauncherAppState.access$17700.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return LauncherAppState.access$17700((IComparatorInfo) obj, (IComparatorInfo) obj2);
    }

    /**
     * Defaults forward to Comparator$_CC, so both Comparator interfaces get the same chained
     * behavior.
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
