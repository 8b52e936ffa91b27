/*
 * Adapts a UriMatcher to the androidx Predicate interface, so that URI matching can be chained
 * with other predicates.
 */
package galbetor;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

/**
 * True when the wrapped UriMatcher matches the Uri. and, or and negate build combined predicates
 * through PredicateUtils.
 */
public final class UriMatcherPredicate implements Predicate<Uri> {
    /**
     * Assigned once in the constructor and shared as-is, not copied, so any rules added to the
     * matcher later affect later tests.
     */
    public final UriMatcher matcher;

    public UriMatcherPredicate(UriMatcher matcher) {
        this.matcher = matcher;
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
    public final boolean test(Uri uri) {
        return UriMatcherCompat.OooO00o(this.matcher, uri);
    }
}
