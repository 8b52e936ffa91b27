/*
 * Adapts a static String check to the androidx Predicate interface. and, or and negate return
 * combined predicates that still call this test.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negated(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object string) {
        // A non-String argument throws ClassCastException. and, or and negate all delegate to
        // PredicateUtils.
        return IntentSanitizer.Builder.OooOOOo((String) string);
    }
}
