/*
 * Exposes a value of type T alongside independently settable ready and loading flags.
 */
package galbetor;

public interface DataHolder2<T> {
  void setReady(boolean ready);
  boolean isReady();

  boolean isLoading();
  void setLoading(boolean loading);

  T getData();
}
