/*
 * Holds two values of any types in final public fields; toString prints them as "(first, second)",
 * for example "(1, null)".
 */
package com.lanbelor.ads.utils;

public class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
