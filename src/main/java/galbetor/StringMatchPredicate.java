/*
 * A Predicate that is true for a String equal to the stored value. Its and, or and negate
 * combinators are delegated to PredicateUtils.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final String value;

    public StringMatchPredicate(String str) {
        this.value = str;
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

    @Override
    public final boolean test(Object obj) {
        // A null argument gives false. A non-String argument throws ClassCastException, and a null
        // stored value throws NullPointerException.
        return this.value.equals((String) obj);
    }
}
