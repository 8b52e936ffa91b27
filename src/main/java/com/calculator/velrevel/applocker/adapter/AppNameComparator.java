package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Orders beans by app name, ignoring case; for example "apple" sorts before "Banana", and "Zoom"
 * equals "zoom".
 */
public final class AppNameComparator implements Comparator<LockedBean> {
    AppNameComparator() {
    }

    @Override
    public int compare(LockedBean lockedBean, LockedBean lockedBean2) {
        String appName;
        String appName2 = lockedBean2 != null ? lockedBean2.getAppName() : null;
        // A missing name on the second bean always puts the first one ahead.
        if (appName2 == null) {
            return -1;
        }
        if ((lockedBean != null && (appName = lockedBean.getAppName()) != null ? StringsKt.compareTo(appName, appName2, true) : 0) > 0) {
            return 1;
        }
        // A missing name on the first bean counts as equal.
        if (lockedBean == null || (appName = lockedBean.getAppName()) == null) {
            return 0;
        }

        return StringsKt.compareTo(appName, appName2, true) == 0 ? 0 : -1;
    }
}
