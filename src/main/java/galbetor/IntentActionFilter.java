/*
 * androidx Predicate over strings whose test defers to IntentSanitizer.Builder.OooO0oo; and, or
 * and negate build composites through PredicateDefaults.
 */
package galbetor;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionFilter implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        Predicate result;
        result = PredicateDefaults.and(this, predicate);
        return result;
    }

    @Override
    public Predicate negate() {
        Predicate result;
        result = PredicateDefaults.negate(this);
        return result;
    }

    @Override
    public Predicate or(Predicate predicate) {
        Predicate result;
        result = PredicateDefaults.or(this, predicate);
        return result;
    }

    @Override
    public final boolean test(Object value) {
        boolean allowed;
        // The cast requires a String input; any other non-null type throws ClassCastException
        // before the check runs.
        allowed = IntentSanitizer.Builder.OooO0oo((String) value);
        return allowed;
    }
}
