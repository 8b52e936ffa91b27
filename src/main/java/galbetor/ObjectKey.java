/*
 * Cache key around one object: equals and hashCode defer to the wrapped object, while the disk
 * cache key is the bytes of its toString in CacheKey.CHARSET, so unequal objects that print the
 * same text feed the same bytes to the digest.
 */
package galbetor;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
   private final Object object;

   public ObjectKey(Object object) {
      this.object = Preconditions.checkNotNull(object);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      digest.update(this.object.toString().getBytes(CacheKey.CHARSET));
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ObjectKey) {
         ObjectKey key = (ObjectKey)other;
         return this.object.equals(key.object);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public String toString() {
      return "ObjectKey{object=" + this.object + "}";
   }
}
