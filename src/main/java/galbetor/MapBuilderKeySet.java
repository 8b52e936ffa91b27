/*
 * Presents the keys of a Kotlin MapBuilder as a set view. Size, contains, iteration, remove and
 * clear all go to the backing builder, so changes show in both. Adding throws
 * UnsupportedOperationException, as with Map.keySet views.
 */
package galbetor;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

/**
 * Key-set view backed by a {@link MapBuilder}; adding elements is unsupported.
 */
public final class MapBuilderKeySet<E> extends kotlin.collections.OooO0o<E> {
   private final MapBuilder<E, ?> backing;

   public MapBuilderKeySet(MapBuilder<E, ?> backing) {
      super();
      ParamChecks.checkNotNull(backing, "backing");
      this.backing = backing;
   }

   @Override
   public boolean add(E element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(Collection<? extends E> elements) {
      // The null check runs first, so a null argument fails that check instead of reaching the
      // UnsupportedOperationException.
      ParamChecks.checkNotNull(elements, "elements");

      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.backing.clear();
   }

   @Override
   public boolean contains(Object element) {
      return this.backing.containsKey(element);
   }

   @Override
   public int getSize() {
      return this.backing.size();
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   public Iterator<E> iterator() {
      return this.backing.keysIterator$kotlin_stdlib();
   }

   @Override
   public boolean remove(Object element) {
      // A non-negative result from removeKey counts as a removal and returns true, and a negative
      // one returns false.
      return this.backing.removeKey$kotlin_stdlib((E) element) >= 0;
   }

   @Override
   public boolean removeAll(Collection<? extends Object> elements) {
      ParamChecks.checkNotNull(elements, "elements");

      // The mutability check runs before the inherited bulk removal, so a rejection comes before
      // any key is touched; retainAll does the same.
      this.backing.checkIsMutable$kotlin_stdlib();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(Collection<? extends Object> elements) {
      ParamChecks.checkNotNull(elements, "elements");

      this.backing.checkIsMutable$kotlin_stdlib();
      return super.retainAll(elements);
   }
}
