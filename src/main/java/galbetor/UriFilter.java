/*
 * Predicate over Uri values: test casts its input to Uri and returns the IntentSanitizer builder
 * helper's result, and and, or and negate build combined predicates through PredicateUtils.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriFilter implements Predicate {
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
        return IntentSanitizer.Builder.OooOO0o((Uri) obj);
    }
}
