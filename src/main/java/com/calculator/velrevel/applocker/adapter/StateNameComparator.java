/*
 * Sorts LockedBean entries so those whose getState() is true come first, then by app name ignoring
 * case, reducing each result to -1, 0 or 1.
 */
package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

public final class StateNameComparator implements Comparator<LockedBean> {
   @Override
   public int compare(LockedBean o1, LockedBean o2) {
      boolean same = false;
      byte result;
      // A null bean counts as state false; when the states differ, the true one goes first, so o1
      // true and o2 false gives -1.
      if ((o1 != null ? o1.getState() : false) ^ (o2 != null ? o2.getState() : false)) {
         result = 1;
         if ((o1 != null ? o1.getState() : false)) {
            result = -1;
         }

         return result;
      } else if (o2 == null) {
         return -1;
      } else {
         String o2n = o2.getAppName();
         if (o2n == null) {
            return -1;
         } else {
            String name = o1 != null ? o1.getAppName() : null;
            int order;
            int recheck;
            // A null o1 or o1 name makes both order and recheck 0, so the pair counts as equal.
            if (name != null) {
               order = name.compareToIgnoreCase(o2n);
            } else {
               order = 0;
            }

            if (order <= 0) {
               name = o1 != null ? o1.getAppName() : null;
               if (name != null) {
                  recheck = name.compareToIgnoreCase(o2n);
               } else {
                  recheck = 0;
               }

               if (recheck == 0) {
                  same = true;
               }

               result = same ? (byte) 0 : (byte) -1;
            } else {
               result = 1;
            }

            return result;
         }
      }
   }
}
