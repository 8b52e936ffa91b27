/*
 * Predicate whose test delegates to PredicateUtils.isNull on the argument. The and, or and negate
 * methods build composite predicates through PredicateUtils, with this instance as the first
 * operand.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class ObjectPredicate2 implements Predicate {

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
