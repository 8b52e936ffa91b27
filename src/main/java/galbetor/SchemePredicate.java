/*
 * Predicate that tests a Uri against the scheme fixed at construction. The and, or and negate
 * methods compose through PredicateUtils, with this instance first.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SchemePredicate implements Predicate {

    public final String scheme;

    public SchemePredicate(String scheme) {
        this.scheme = scheme;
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

    @Override
    public final boolean test(Object obj) {
        // The cast means a non-Uri argument throws ClassCastException before the
        // IntentSanitizer.Builder helper is reached.
        return IntentSanitizer.Builder.OooO0Oo(this.scheme, (Uri) obj);
    }
}
