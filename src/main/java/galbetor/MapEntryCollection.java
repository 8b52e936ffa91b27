/*
 * Abstract mutable set of map entries. Its contains and remove accept any object, answer false for
 * anything that is not a Map.Entry, and route entries to the subclass's containsEntry and
 * removeEntry.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;

public abstract class MapEntryCollection<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E> {

  public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> element);


  public abstract boolean removeEntry(Map.Entry<?, ?> element);

  /**
   * Only null-checks the entry and returns containsEntry. The set is not changed.
   */
  public final boolean addEntry(E element) {
    Intrinsics.checkNotNullParameter(element, "element");

    return this.containsEntry(element);
  }

  @Override
  public final boolean contains(Object element) {
    if (element instanceof Map.Entry) {
      // The cast to E is unchecked, so only the Map.Entry test guards the type.
      return this.addEntry((E) (Map.Entry) element);
    } else {
      return false;
    }
  }

  @Override
  public final boolean remove(Object element) {
    if (element instanceof Map.Entry) {
      return this.removeEntry((Map.Entry) element);
    } else {
      return false;
    }
  }
}
