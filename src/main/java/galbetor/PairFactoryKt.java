/*
 * Wraps two values in a Kotlin Pair, keeping both generic types.
 */
package galbetor;

import kotlin.Pair;

public final class PairFactoryKt {
  public static final <A, B> Pair<A, B> pairOf(A a, B b) {
    return new Pair<>(a, b);
  }
}
