/*
 * Holds two values in public final fields; toString prints them as (first, second).
 */
package com.lanbelor.ads.utils;

public class TwoTuple<A, B> {
    public final A first;
    public final B second;

    public TwoTuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
