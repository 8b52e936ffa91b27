/*
 * Tests a String by passing it to IntentSanitizer.Builder.OooO00o. The and, or and negate methods
 * build combined predicates through PredicateUtils, with this instance as one operand.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentStringPredicate implements Predicate {

    public IntentStringPredicate() {
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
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
        // Casts the input to String, so any other non-null type throws ClassCastException.
        return IntentSanitizer.Builder.OooO00o((String) obj);
    }
}
