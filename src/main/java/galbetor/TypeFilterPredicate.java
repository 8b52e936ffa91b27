/*
 * Predicate built from a Class and a delegate Predicate. test passes both, with the object, to
 * IntentSanitizer.Builder.OooOOOo and returns its result. and, or and negate build combined
 * predicates through PredicateUtils, with this one as the first operand.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class TypeFilterPredicate implements Predicate {

    public final Class type;
    public final Predicate delegate;

    public TypeFilterPredicate(Class type, Predicate delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object object) {
        return IntentSanitizer.Builder.OooOOOo(type, delegate, object);
    }
}
