/*
 * Keys must define equality and hashing and feed their bytes into a disk-cache MessageDigest.
 */
package galbetor;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  Charset CHARSET = Charset.forName("UTF-8");

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  void updateDiskCacheKey(MessageDigest messageDigest);
}
