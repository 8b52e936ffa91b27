/*
 * Static helper that passes a possibly null key to the given object's a method and returns the
 * collection that method yields.
 */
package galbetor;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CollectionAccessor<K, V> {
   public static Collection getCollection(com.applovin.exoplayer2.common.a.ap multimap, @NullableDecl Object key) {
      return multimap.a(key);
   }
}
