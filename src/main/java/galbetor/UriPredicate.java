/*
 * Predicate over Uri values. test casts its argument to Uri and defers to an
 * IntentSanitizer.Builder check, while and, or and negate are built through PredicateUtils.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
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
        // An argument that is not a Uri makes this cast throw ClassCastException.
        return IntentSanitizer.Builder.OooOOO0((Uri) obj);
    }
}
