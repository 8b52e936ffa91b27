package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate pairing a class with a nested predicate. test passes both, together with the tested
 * object, to IntentSanitizer.Builder.OooO0o0. and, or and negate build new predicates through
 * PredicateUtils with this one as the left operand.
 */
public final class ClassPredicate implements Predicate {
    public final Class targetClass;
    public final Predicate predicate;

    public ClassPredicate(Class cls, Predicate predicate) {
        this.targetClass = cls;
        this.predicate = predicate;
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
        return IntentSanitizer.Builder.OooO0o0(this.targetClass, this.predicate, obj);
    }
}
