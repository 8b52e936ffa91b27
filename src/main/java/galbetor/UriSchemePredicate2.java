package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Predicate holding a scheme string: test hands the scheme and value to
 * IntentSanitizer.Builder.OooO0OO, and and, or and negate combine predicates via PredicateUtils.
 */
public final class UriSchemePredicate2 implements Predicate {
    public final String scheme;

    public UriSchemePredicate2(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object value) {
        // A non-Uri argument throws ClassCastException at this cast; null passes through
        // unchanged.
        return IntentSanitizer.Builder.OooO0OO(this.scheme, (Uri)value);
    }
}
