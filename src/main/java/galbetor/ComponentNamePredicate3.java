/*
 * Predicate that tests a ComponentName against a stored component string through
 * IntentSanitizer.Builder.OooOOO0; and, negate and or hand off to PredicateUtils to build combined
 * predicates.
 */
package galbetor;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate3 implements Predicate {
    public final String expectedComponent;

    public ComponentNamePredicate3(String expectedComponent) {
        this.expectedComponent = expectedComponent;
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to ComponentName, so an object of any other type throws
        // ClassCastException.
        return IntentSanitizer.Builder.OooOOO0(this.expectedComponent, (ComponentName) obj);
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
}
