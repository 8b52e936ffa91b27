/*
 * Predicate whose test delegates to IntentSanitizer.Builder.OooOO0o; and, or and negate are built
 * by the shared PredicateDefaults helpers.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object o) {
        // The argument is handed on as a plain Object without a cast.
        return IntentSanitizer.Builder.OooOO0o(o);
    }
}
