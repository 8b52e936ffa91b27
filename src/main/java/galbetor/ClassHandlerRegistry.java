/*
 * Maps classes to ResourceEncoder handlers and looks a handler up by class, including subclasses
 * of a registered type. Entries are kept in registration order in one list. Both register and
 * findHandler synchronize on the registry instance, so lookups never see a half-added entry.
 */
package galbetor;

import java.util.ArrayList;
import java.util.List;

public class ClassHandlerRegistry {
   private final List handlers = (List)(new ArrayList());

   /**
    * Duplicates are allowed and nothing is replaced; a later entry for the same type is never
    * reached, because lookup stops at the first match.
    */
   public synchronized void register(Class dataClass, ResourceEncoder encoder) {
      this.handlers.add(new HandlerEntry(dataClass, encoder));
   }

   /**
    * Scans in registration order and returns the first handler whose type is clazz or a supertype
    * of it; returns null when none matches. Registering Object before String makes a String lookup
    * return the Object handler.
    */
   public synchronized ResourceEncoder findHandler(Class clazz) {
      int size = this.handlers.size();

      for(int i = 0; i < size; ++i) {
         HandlerEntry entry = (HandlerEntry)this.handlers.get(i);
         if (entry.matches(clazz)) {
            return entry.handler;
         }
      }

      return null;
   }

   private static final class HandlerEntry {
      private final Class type;

      final ResourceEncoder handler;

      HandlerEntry(Class type, ResourceEncoder handler) {
         this.type = type;
         this.handler = handler;
      }

      boolean matches(Class other) {
         // Matches when the stored type is the same as, or a superclass or superinterface of, the
         // queried class.
         return this.type.isAssignableFrom(other);
      }
   }
}
