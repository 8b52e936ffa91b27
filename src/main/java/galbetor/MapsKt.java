/*
 * Static facade of map helpers. Each method passes its arguments unchanged to a static method of
 * c22 or d22 and returns that result, so all of the behavior lives in those classes. The class
 * itself extends f22.
 */
package galbetor;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapsKt extends f22 {
    public static Object getValue(Map map, Object obj) {
        return d22.OooO(map, obj);
    }

    public static Map OooO0O0(Map map) {
        return c22.OooO0O0(map);
    }

    public static Map OooO0OO() {
        return c22.OooO0OO();
    }

    public static Map OooO0Oo(int i) {
        return c22.OooO0Oo(i);
    }

    public static Map mapOf(Pair pair) {
        return c22.OooO0o(pair);
    }

    public static int mapCapacity(int i) {
        return c22.OooO0o0(i);
    }

    public static Map OooO0oo() {
        return d22.OooO0oo();
    }

    /**
     * Returns the HashMap built by d22.OooOO0 from the given pairs.
     */
    public static HashMap hashMapOf(Pair... pairArr) {
        return d22.OooOO0(pairArr);
    }

    public static Map OooOO0O(Pair... pairArr) {
        return d22.OooOO0O(pairArr);
    }

    public static Map OooOO0o(Pair... pairArr) {
        return d22.OooOO0o(pairArr);
    }

    public static Map plus(Map map, Map map2) {
        return d22.OooOOO(map, map2);
    }

    public static Map toMap(Iterable iterable) {
        return d22.OooOOo0(iterable);
    }

    public static Map OooOOoo(Map map) {
        return d22.OooOOoo(map);
    }

    public static Map OooOo0(Map map) {
        return d22.OooOo0(map);
    }
}
