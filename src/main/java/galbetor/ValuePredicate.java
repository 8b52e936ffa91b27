/*
 * String predicate that hands test to IntentSanitizer.Builder.OooO0o and builds its and, or and
 * negate combinations through PredicateUtils.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ValuePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // An argument that is not a String fails the cast with ClassCastException.
        return IntentSanitizer.Builder.OooO0o((String) obj);
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negated(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
