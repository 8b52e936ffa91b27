/*
 * Wraps one Predicate. test takes its answer from PredicateUtils.testNot applied to the wrapped
 * predicate. and, or and negate compose this wrapper itself through PredicateUtils, not the inner
 * predicate.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
    public final Predicate predicate;

    public PredicateWrapper(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        // Passing this rather than the inner predicate keeps the testNot step in the combined
        // predicate.
        return PredicateUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateUtils.negated(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The result is exactly what testNot returns for the wrapped predicate and obj.
        return PredicateUtils.testNot(this.predicate, obj);
    }
}
