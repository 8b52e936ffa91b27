/*
 * Tests a value by casting it to String and passing it to an IntentSanitizer builder check, while
 * and, or and negate delegate to PredicateUtils.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate2 implements Predicate {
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
    public final boolean test(Object s) {
        return IntentSanitizer.Builder.OooO0o0((String) s);
    }
}
