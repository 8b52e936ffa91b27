package com.calculator.velrevel.applocker.adapter;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Orders beans with state set ahead of those without, then by app name ignoring case, as
 * AppNameComparator does.
 */
public final class StateThenNameComparator implements Comparator<LockedBean> {
    StateThenNameComparator() {
    }

    @Override
    public int compare(LockedBean lockedBean, LockedBean lockedBean2) {
        String appName;
        boolean otherState = false;
        // A null bean counts as having no state set.
        boolean state = lockedBean != null ? lockedBean.getState() : false;
        if (lockedBean2 != null) {
            otherState = lockedBean2.getState();
        }
        // Items with state set come first
        if (state ^ otherState) {
            return state ? -1 : 1;
        }

        // From here the null-name rules match AppNameComparator.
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
