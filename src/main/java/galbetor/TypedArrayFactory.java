/*
 * Package-private contract that reports a size, a tag and an index for a T, and builds a T from a
 * size.
 */
package galbetor;

interface TypedArrayFactory<T> {
  int size();

  int indexOf(T state);

  String getTag();

  T newArray(int size);
}
