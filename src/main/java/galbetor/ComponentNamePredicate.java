/*
 * Predicate that matches one fixed ComponentName. It tests by equality, and its and, or and negate
 * methods build composites through PredicateUtils.
 */
package galbetor;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNamePredicate
implements Predicate {
    public final ComponentName componentName;

    public ComponentNamePredicate(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public final boolean test(Object ext) {
        // The cast throws ClassCastException for any non-ComponentName argument, and a null stored
        // name throws NullPointerException.
        return this.componentName.equals((ComponentName)ext);
    }

    @Override
    public Predicate and(Predicate predicate) {
        // Returns a new combined predicate and leaves this one unchanged.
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
