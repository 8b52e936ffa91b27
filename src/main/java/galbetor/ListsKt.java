/*
 * Reverses a list in place, rejecting null through the non-null parameter check.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

class ListsKt extends LegacyBaseHolder {
   public static final <T> void reverse(List<T> list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Collections.reverse(list);
   }
}
