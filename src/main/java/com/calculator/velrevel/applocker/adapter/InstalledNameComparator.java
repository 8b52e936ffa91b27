package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Same rules as AppNameComparator: app name ignoring case, a null second name puts the first
 * ahead, a null first name counts as equal.
 */
public final class InstalledNameComparator implements Comparator<LockedBean> {
    InstalledNameComparator() {
    }

    @Override
    public int compare(LockedBean lockedBean, LockedBean lockedBean2) {
        String appName;
        String appName2 = lockedBean2 != null ? lockedBean2.getAppName() : null;
        if (appName2 == null) {
            return -1;
        }
        if ((lockedBean != null && (appName = lockedBean.getAppName()) != null ? StringsKt.compareTo(appName, appName2, true) : 0) > 0) {
            return 1;
        }
        if (lockedBean == null || (appName = lockedBean.getAppName()) == null) {
            return 0;
        }

        return StringsKt.compareTo(appName, appName2, true) == 0 ? 0 : -1;
    }
}
