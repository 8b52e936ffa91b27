package galbetor;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface ValueSupplier2<T> {
  T get();
}
