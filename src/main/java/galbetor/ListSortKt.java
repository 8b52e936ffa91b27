/*
 * Static in-place sorts of a list, by natural order or by a comparator, after null checks on each
 * argument.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ListSortKt extends CollectionExtensionsKt {
   public static <T extends Comparable<? super T>> void sort(List<T> list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      // A list of size 0 or 1 is already ordered, so the sort call is skipped; larger lists get
      // Collections.sort's stable sort.
      if (list.size() > 1) {
         Collections.sort(list);
      }

   }

   public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Intrinsics.checkNotNullParameter(comparator, "comparator");
      if (list.size() > 1) {
         Collections.sort(list, comparator);
      }

   }
}
