/*
 * Single-method interface that tests one value of type T, returning true or false.
 */
package galbetor;

public interface Predicate3<T> {
  boolean apply(T t);
}
