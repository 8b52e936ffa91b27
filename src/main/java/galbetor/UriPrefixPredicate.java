/*
 * Tests a Uri against a fixed prefix string by passing both to IntentSanitizer.Builder.OooO0oO.
 * The and, or and negate methods build combined predicates through PredicateUtils.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPrefixPredicate implements Predicate {
    public final String prefix;

    public UriPrefixPredicate(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean test(Object o) {
        // The cast throws ClassCastException when given an object that is not a Uri.
        return IntentSanitizer.Builder.OooO0oO(prefix, (Uri) o);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negated(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }
}
