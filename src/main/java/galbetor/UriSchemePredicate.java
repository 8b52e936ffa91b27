/*
 * Predicate that tests a Uri against a stored scheme string. and, or and negate build combined
 * predicates through PredicateUtils. test casts its argument to Uri, so a non-Uri argument throws
 * ClassCastException.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemePredicate implements Predicate {
    public final String scheme;

    public UriSchemePredicate(String str) {
        this.scheme = str;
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
        // The check itself is delegated to a static helper on IntentSanitizer.Builder, which
        // receives the stored scheme and the Uri.
        return IntentSanitizer.Builder.OooOOO(this.scheme, (Uri) obj);
    }
}
