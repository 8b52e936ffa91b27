/*
 * A predicate whose test result comes from PredicateUtils.isNull; and, or and negate build
 * combined predicates through PredicateUtils with this as the first operand.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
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

    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.isNull(obj);
    }
}
