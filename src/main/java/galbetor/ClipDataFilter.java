package galbetor;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * test casts its argument to ClipData, so any other type throws ClassCastException. and, or and
 * negate are delegated to PredicateOps.
 */
public final class ClipDataFilter implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateOps.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateOps.negated(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateOps.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.OooOOo0((ClipData) obj);
    }
}
