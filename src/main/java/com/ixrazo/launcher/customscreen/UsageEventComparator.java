/*
 * Provides one shared comparator that casts both arguments to UsageEvents.Event and leaves the
 * ordering to UsageStatsHelper.compareEvents. Because the Comparator type is raw, passing any
 * other type throws ClassCastException at the cast. Each chaining method only forwards to the
 * interface default, so reversed or tie-broken orders still call compare here.
 */
package com.ixrazo.launcher.customscreen;

import android.app.usage.UsageEvents;

import galbetor.UsageStatsHelper;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless singleton that orders UsageEvents.Event through UsageStatsHelper, as a
 * java.util.Comparator.
 */
public final class UsageEventComparator implements Comparator {
    /**
     * This is the sole instance, because the private constructor blocks any others.
     */
    public static final UsageEventComparator INSTANCE = new UsageEventComparator();

    private UsageEventComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The sign from compareEvents is returned unchanged. A null argument passes the cast, so
        // how nulls are handled rests with compareEvents.
        return UsageStatsHelper.compareEvents((UsageEvents.Event) first, (UsageEvents.Event) second);
    }

    @Override // java.util.Comparator
    public Comparator reversed() {
        // Gives the same result as the default: the argument order is swapped, so the order from
        // compareEvents flips.
        return Comparator.super.reversed();
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
