package galbetor;

import androidx.core.util.Predicate;

/**
 * Holds two predicates in final public fields. test combines them through PredicateUtils.testAnd,
 * and the other combinators return new predicates.
 */
public final class CombinedPredicate<T> implements Predicate<T> {
  public final Predicate<T> first;
  public final Predicate<T> second;

  public CombinedPredicate(Predicate<T> first, Predicate<T> second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean test(T t) {
    return PredicateUtils.testAnd(this.first, this.second, t);
  }

  @Override
  public Predicate<T> and(Predicate<? super T> other) {
    return PredicateUtils.and(this, other);
  }

  @Override
  public Predicate<T> negate() {
    return PredicateUtils.negated(this);
  }

  @Override
  public Predicate<T> or(Predicate<? super T> other) {
    return PredicateUtils.or(this, other);
  }
}
