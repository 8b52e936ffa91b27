/*
 * Stores string pairs in a case-insensitive sorted map and exposes them through the
 * TrackingListener methods.
 */
package galbetor;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HeaderStore implements TrackingListener {
   /**
    * CASE_INSENSITIVE_ORDER makes lookups ignore case; tracking a key that differs only in case
    * replaces the value but keeps the first spelling.
    */
   private TreeMap<String, String> headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
   private byte[] content;

   @Override
   public byte[] getContent() {
      return this.content;
   }

   @Override
   public boolean exists(String s) {
      return headers.containsKey(s);
   }

   @Override
   public Iterator<String> listEntries() {
      return Collections.unmodifiableSet(this.headers.keySet()).iterator();
   }

   @Override
   public void track(String path, String value) {
      headers.put(path, value);
   }

   @Override
   public String resolvePath(String key) {
      String result = headers.get(key);
      // Missing keys, or keys stored with a null value, resolve to an empty string.
      return result == null ? "" : result;
   }
}
