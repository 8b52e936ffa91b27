/*
 * Compares LockedBean entries by app name ignoring case, and returns only -1, 0 or 1.
 */
package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

public final class LockedAppNameComparator implements Comparator<LockedBean> {
   @Override
   public int compare(LockedBean o1, LockedBean o2) {
      // When o2 is null or has no app name, the result is -1 regardless of o1.
      if (o2 != null) {
         String o2n = o2.getAppName();
         if (o2n != null) {
            String name = o1 != null ? o1.getAppName() : null;
            boolean same = false;
            int result;
            // A missing o1 or o1 name against a named o2 yields 0.
            if (name != null) {
               String otherName = o2n;
               int order = name.compareToIgnoreCase(otherName);
               byte greater = 1;
               if (order > 0) {
                  result = greater;
               } else {
                  name = o1.getAppName();
                  if (name != null) {
                     result = name.compareToIgnoreCase(otherName);
                  } else {
                     result = 0;
                  }

                  // Here order was zero or negative, so the recomputed value only decides between
                  // 0 for names equal ignoring case and -1 otherwise.
                  if (result == 0) {
                     same = true;
                  }

                  result = same ? 0 : -1;
               }
            } else {
               result = 0;
            }

            return result;
         }
      }

      return -1;
   }
}
