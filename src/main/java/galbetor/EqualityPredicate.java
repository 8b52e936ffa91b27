/*
 * Predicate that matches inputs equal to one fixed value. Both the comparison and the and, or and
 * negate combinators are handed to PredicateUtils.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class EqualityPredicate implements Predicate {

    /**
     * Comparison target fixed at construction; every test compares its input against it.
     */
    public final Object value;

    public EqualityPredicate(Object value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object t) {
        return PredicateUtils.equal(value, t);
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
