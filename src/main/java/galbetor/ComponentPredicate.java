/*
 * Predicate that holds for any object equal to one fixed ComponentName. The and, or and negate
 * methods pass this predicate and the other one to PredicateUtils to build combined predicates.
 */
package galbetor;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentPredicate implements Predicate {
    public final ComponentName componentName;

    public ComponentPredicate(ComponentName componentName) {
        // If this is null, test throws NullPointerException when it calls equals.
        this.componentName = componentName;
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
    public final boolean test(Object other) {
        // Any argument that is not a ComponentName fails at the cast with ClassCastException
        // before equals runs.
        return this.componentName.equals((ComponentName) other);
    }
}
