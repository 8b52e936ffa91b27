/*
 * Predicate that checks a Uri against the stored allowedUri string through
 * IntentSanitizer.Builder.OooOO0O. The and, or and negate methods delegate to PredicateUtils to
 * build combined predicates.
 */
package galbetor;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate2 implements Predicate {
  public final String allowedUri;

  public UriPredicate2(String str) {
    this.allowedUri = str;
  }

  @Override
  public Predicate and(Predicate predicate) {
    return PredicateUtils.and(this, predicate);
  }

  @Override
  public Predicate negate() {
    return PredicateUtils.negate(this);
  }

  @Override
  public Predicate or(Predicate predicate) {
    return PredicateUtils.or(this, predicate);
  }

  @Override
  public final boolean test(Object obj) {
    // The argument is cast to Uri, so a non-Uri input throws ClassCastException instead of
    // returning false.
    return IntentSanitizer.Builder.OooOO0O(this.allowedUri, (Uri) obj);
  }
}
