/*
 * Static entry points for building and consuming ItemIterable sequences; each method hands its
 * arguments straight to SequenceBuilder, SequenceBuildersKt or the inherited SequencesKt and
 * returns their result unchanged.
 */
package galbetor;


import kotlin.sequences.SequencesKt;
import java.util.Iterator;
import java.util.List;

public final class FlowKt extends SequencesKt {
   public static ItemIterable createSequence(SequenceBlock block) {
      return SequenceBuilder.createSequence(block);
   }

   public static ItemIterable asSequence(Iterator iterator) {
      return SequenceBuildersKt.asSequence(iterator);
   }

   /**
    * Starts from the given seed, whereas generateSequenceLazy obtains its seed from seedSupplier.
    */
   public static ItemIterable generateSequenceFromSeed(Object seed, ItemFunction next) {
      return SequenceBuildersKt.generateSequenceFromSeed(seed, next);
   }

   public static ItemIterable generateSequenceLazy(ItemSupplier seedSupplier, ItemFunction next) {
      return SequenceBuildersKt.generateSequenceLazy(seedSupplier, next);
   }

   public static Iterable asIterable(ItemIterable sequence) {
      return SequencesKt.asIterable(sequence);
   }

   /**
    * first throws NoSuchElementException on an empty sequence; firstOrNull returns null instead.
    */
   public static Object first(ItemIterable sequence) {
      return SequencesKt.first(sequence);
   }

   public static Object firstOrNull(ItemIterable sequence) {
      return SequencesKt.firstOrNull(sequence);
   }

   public static ItemIterable map(ItemIterable sequence, ItemFunction transform) {
      return SequencesKt.map(sequence, transform);
   }

   /**
    * Drops every element for which transform returns null.
    */
   public static ItemIterable mapNotNull(ItemIterable sequence, ItemFunction transform) {
      return SequencesKt.mapNotNull(sequence, transform);
   }

   /**
    * Consumes the whole sequence, so it does not return for an endless one.
    */
   public static List toList(ItemIterable sequence) {
      return SequencesKt.toList(sequence);
   }
}
