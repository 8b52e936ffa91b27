/*
 * Tests ComponentName values by passing the stored package name and the component to a static
 * helper on IntentSanitizer.Builder, which decides the result. The and, or and negate methods hand
 * this predicate to PredicateUtils to build composite predicates around it.
 */
package galbetor;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentPackagePredicate implements Predicate {
    public final String packageName;

    public ComponentPackagePredicate(String str) {
        this.packageName = str;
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
        // Casts its argument, so any input that is not a ComponentName throws ClassCastException.
        return IntentSanitizer.Builder.OooO0OO(this.packageName, (ComponentName) obj);
    }
}
