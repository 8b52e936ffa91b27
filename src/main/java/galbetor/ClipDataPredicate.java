/*
 * A Predicate over ClipData whose test is a static IntentSanitizer builder check; and, or and
 * negate are composed through PredicateUtils.
 */
package galbetor;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {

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
        // The argument is cast to ClipData, so any other type throws ClassCastException.
        return IntentSanitizer.Builder.OooOOo0((ClipData) obj);
    }
}
