/*
 * A Predicate over Uri objects that keeps one scheme. test casts its argument to Uri, so any other
 * type throws ClassCastException, and passes the Uri with the scheme to
 * IntentSanitizer.Builder.OooO0oo. The and, or and negate methods are built by PredicateDefaults.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SchemeFilter implements Predicate {
    public final String scheme;

    public SchemeFilter(final String scheme) {
        this.scheme = scheme;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.OooO0oo(this.scheme, (Uri) obj);
    }
}
