/*
 * Predicate whose test is handed to a static method on IntentSanitizer.Builder, while and, or and
 * negate are built by PredicateUtils.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {

    @Override
    public final boolean test(Object t) {
        return IntentSanitizer.Builder.OooO(t);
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
