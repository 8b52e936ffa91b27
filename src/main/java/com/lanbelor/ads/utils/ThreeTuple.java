/*
 * Holds three values of any types in public final fields, and @Keep protects the class from
 * removal or renaming during code shrinking; toString prints all three.
 */
package com.lanbelor.ads.utils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class ThreeTuple<A, B, C> {
    @Nullable
    public final A first;
    @Nullable
    public final B second;

    public final C three;

    public ThreeTuple(@Nullable A first, @Nullable B second, @Nullable C three) {
        this.first = first;
        this.second = second;
        this.three = three;
    }

    @Override
    public String toString() {
        return "ThreeTuple{" +
                "first=" + first +
                ", second=" + second +
                ", three=" + three +
                '}';
    }
}
