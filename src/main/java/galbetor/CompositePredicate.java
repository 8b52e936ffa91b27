/*
 * Predicate that holds two other predicates and evaluates them together through
 * PredicateUtils.testOr. It combines further with and, or and negate through PredicateUtils as
 * well.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class CompositePredicate
implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public CompositePredicate(Predicate predicate, Predicate predicate2) {
        this.first = predicate;
        this.second = predicate2;
    }

    @Override
    public final boolean test(Object object) {
        // Both stored predicates and the tested object go to PredicateUtils.testOr, which computes
        // the result.
        return PredicateUtils.testOr(this.first, this.second, object);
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
