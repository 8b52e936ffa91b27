/*
 * Predicate built from two stored predicates. test passes both of them and the argument to
 * PredicateDefaults.testCombined, while and, or and negate wrap this object through
 * PredicateDefaults.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class PairedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    /**
     * Both predicates are kept as given in public final fields; null is not rejected here.
     */
    public PairedPredicate(Predicate predicate, Predicate predicate2) {
        this.first = predicate;
        this.second = predicate2;
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return PredicateDefaults.testCombined(this.first, this.second, obj);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
}
