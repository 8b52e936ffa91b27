/*
 * Predicate over ComponentName values that hands each test to IntentSanitizer.Builder.OooOO0 and
 * builds its and, or and negate combinations through PredicateUtils.
 */
package galbetor;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate2 implements Predicate
{
    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negated(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object t) {
        // The cast is unchecked, so any argument that is not a ComponentName raises
        // ClassCastException here.
        return IntentSanitizer.Builder.OooOO0((ComponentName)t);
    }
}
