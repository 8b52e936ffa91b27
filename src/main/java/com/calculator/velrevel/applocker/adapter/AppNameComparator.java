/*
 * Sorts the locked section of AppLockerAdapter by app name, ignoring case.
 */
package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

public final class AppNameComparator implements Comparator<LockedBean> {
    AppNameComparator() {
    }

    @Override
    public int compare(LockedBean first, LockedBean second) {
        String firstName;
        String secondName = second != null ? second.getAppName() : null;
        if (secondName == null) {
            return -1;
        }
        // A null second bean or name gives -1, and a null first bean or name against a named
        // second gives 0. For example, "Zoo" vs "apple" gives 1, "mail" vs "Mail" gives 0, and
        // "apple" vs "Banana" gives -1.
        if ((first != null && (firstName = first.getAppName()) != null ? StringsKt.compareTo(firstName, secondName, true) : 0) > 0) {
            return 1;
        }
        if (first == null || (firstName = first.getAppName()) == null) {
            return 0;
        }

        return StringsKt.compareTo(firstName, secondName, true) == 0 ? 0 : -1;
    }
}
