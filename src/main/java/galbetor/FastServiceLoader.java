/*
 * Builds the main dispatcher once, while the class initializes, and keeps it in DISPATCHER.
 * loadDispatcher finds every PlatformCreator through ServiceLoader and collects them into a list.
 * It picks the one with the highest platform id and passes it, with the whole list, to
 * MainDispatcherUtils.tryCreateDispatcher. When there is no provider, creation returns null, or
 * anything throws, it calls reportMissingDispatcher and returns null.
 */
package galbetor;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class FastServiceLoader {
   /**
    * INSTANCE must come before the static block, because static initializers run in source order
    * and the block calls loadDispatcher on it.
    */
   public static final FastServiceLoader INSTANCE = new FastServiceLoader();
   public static final MainDispatcher DISPATCHER;

   static {
      ConfigValues.getBooleanValue("kotlinx.coroutines.fast.service.loader", true);
      DISPATCHER = INSTANCE.loadDispatcher();
   }

   private FastServiceLoader() {
   }

   private final MainDispatcher loadDispatcher() {
      try {
         List factories = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(ServiceLoader.load(PlatformCreator.class, PlatformCreator.class.getClassLoader()).iterator()));
         Iterator iterator = factories.iterator();
         Object maxBy;
         if (!iterator.hasNext()) {
            maxBy = null;
         } else {
            maxBy = iterator.next();
            if (iterator.hasNext()) {
               // pick the factory with the highest platform id
               int maxValue = ((PlatformCreator) maxBy).getPlatformId();
               do {
                  Object element = iterator.next();
                  int value = ((PlatformCreator) element).getPlatformId();
                  // The strict comparison keeps the earlier provider on a tie: ids 2, 5, 5 select
                  // the first provider with id 5.
                  if (maxValue < value) {
                     maxBy = element;
                     maxValue = value;
                  }
               } while (iterator.hasNext());
            }
         }

         PlatformCreator it = (PlatformCreator) maxBy;
         if (it != null) {
            MainDispatcher dispatcher = MainDispatcherUtils.tryCreateDispatcher(it, factories);
            if (dispatcher != null) {
               return dispatcher;
            }
         }

         MainDispatcherUtils.reportMissingDispatcher((Throwable) null, (String) null, 3, (Object) null);
         return null;
      } catch (Throwable e) {
         MainDispatcherUtils.reportMissingDispatcher(e, (String) null, 2, (Object) null);
         return null;
      }
   }
}
