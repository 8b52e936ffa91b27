/*
 * Wraps another Predicate and sends test calls to PredicateUtils.testNot along with the wrapped
 * predicate. The and, or and negate methods build combined predicates through PredicateUtils,
 * passing this wrapper rather than the inner predicate.
 */
package galbetor;

import androidx.core.util.Predicate;

public final class DelegatingPredicate implements Predicate {
  /**
   * Set once in the constructor and read on every test call.
   */
  public final Predicate predicate;

  public DelegatingPredicate(Predicate predicate) {
    this.predicate = predicate;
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

  @Override
  public final boolean test(Object obj) {
    // The result comes entirely from PredicateUtils.testNot; this class adds no logic of its own.
    return PredicateUtils.testNot(predicate, obj);
  }
}
