/*
 * Stores name/value strings in a TreeMap that orders and matches names case-insensitively. For
 * example, "Accept" and "accept" address one entry, and a second accept call replaces the first
 * value. entries() yields only the names, in that order.
 */
package galbetor;

import java.util.Collections;

import java.util.Iterator;
import java.util.TreeMap;

public abstract class HeaderMap implements Editable2 {
   private byte[] content;
   private TreeMap headers;

   public HeaderMap() {
      this.headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
   }

   @Override
   public void accept(String name, String value) {
      this.headers.put(name, value);
   }

   @Override
   public boolean contains(String name) {
      return this.headers.containsKey(name);
   }

   @Override
   public byte[] getContent() {
      return this.content;
   }

   @Override
   public Iterator entries() {
      // The iterator comes from an unmodifiable view, so calling its remove throws instead of
      // changing headers.
      return Collections.unmodifiableSet(this.headers.keySet()).iterator();
   }

   @Override
   public String getPath(String name) {
      // A missing name reads back as an empty string, never as null.
      String value = (String)this.headers.get(name);
      if (value == null) {
         value = "";
      }

      return value;
   }
}
