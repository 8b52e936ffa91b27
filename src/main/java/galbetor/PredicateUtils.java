/*
 * Static helpers behind the Predicate default methods: and, or and negated wrap predicates in
 * combining objects, while testAnd, testOr and testNot evaluate them directly with Java's
 * short-circuit operators.
 */
package galbetor;

import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateUtils {
    public static Predicate or(Predicate first, Predicate second) {
        // The second argument is null-checked before the composite is built, so a null second
        // predicate fails here rather than at test time.
        Objects.requireNonNull(second);
        return new CompositePredicate(first, second);
    }

    public static boolean testAnd(Predicate first, Predicate second, Object ts) {
        return first.test(ts) && second.test(ts);
    }

    public static boolean testOr(Predicate first, Predicate second, Object ts) {
        return first.test(ts) || second.test(ts);
    }

    public static boolean isNull(Object obj) {
        return Objects.isNull(obj);
    }

    public static boolean equal(Object a, Object b) {
        // Throws NullPointerException when a is null; b may be null.
        return a.equals(b);
    }

    public static Predicate not(Predicate predicate) {
        Objects.requireNonNull(predicate);
        return predicate.negate();
    }

    public static boolean testNot(Predicate predicate, Object ts) {
        return !predicate.test(ts);
    }

    public static Predicate isEqualTo(Object obj) {
        return ((obj == null) ? new ObjectPredicate2() : new EqualityPredicate(obj));
    }

    public static Predicate and(Predicate first, Predicate second) {
        Objects.requireNonNull(second);
        return new CombinedPredicate(first, second);
    }

    public static Predicate negated(Predicate predicate) {
        return new DelegatingPredicate(predicate);
    }
}
