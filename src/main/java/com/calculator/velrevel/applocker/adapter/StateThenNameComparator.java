/*
 * Sorts the recommended section of AppLockerAdapter so that beans whose getState is true come
 * first, then by app name ignoring case. A null bean counts as state false.
 */
package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

public final class StateThenNameComparator implements Comparator<LockedBean> {
    StateThenNameComparator() {
    }

    @Override
    public int compare(LockedBean first, LockedBean second) {
        String firstName;
        boolean otherState = false;
        boolean state = first != null ? first.getState() : false;
        if (second != null) {
            otherState = second.getState();
        }
        // Items with state set come first
        if (state ^ otherState) {
            // For example, a locked "Zoo" sorts before an unlocked "Apps" because only their
            // states differ.
            return state ? -1 : 1;
        }

        // Same states fall through to the name order. A null second bean or name gives -1, a null
        // first name gives 0, and "zoo" vs "Apps" gives 1.
        String secondName = second != null ? second.getAppName() : null;
        if (secondName == null) {
            return -1;
        }
        if ((first != null && (firstName = first.getAppName()) != null ? StringsKt.compareTo(firstName, secondName, true) : 0) > 0) {
            return 1;
        }
        if (first == null || (firstName = first.getAppName()) == null) {
            return 0;
        }

        return StringsKt.compareTo(firstName, secondName, true) == 0 ? 0 : -1;
    }
}
