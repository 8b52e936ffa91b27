/*
 * Classifies an activity by its runtime class name against two fixed lists. One check matches
 * three package prefixes with startsWith, the other matches four exact class names with equals.
 * Both checks return false for a null activity.
 */
package com.lanbelor.ads.utils;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

class ActivityClassFilter {
    private static final List<String> adPackagePrefixes;
    private static final List<String> adActivityClasses;

    static {
        adPackagePrefixes = Arrays.asList(
                "com.google.android.gms",
                "com.facebook.ads",
                "com.mopub"
        );
        adActivityClasses = Arrays.asList(
                "com.google.android.gms.ads.AdActivity",
                "com.facebook.ads.AudienceNetworkActivity",
                "com.mopub.mobileads.MoPubActivity",
                "com.mopub.mobileads.MraidActivity"
        );
    }

    /**
     * Prefix test, so any class in or below those packages matches, including every exact name in
     * the second list.
     */
    public static boolean isAdPackageActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String className = activity.getClass().getName();
        for (String prefix : adPackagePrefixes) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact name match only, so a subclass of a listed activity has a different name and does not
     * match.
     */
    public static boolean isAdActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String className = activity.getClass().getName();
        for (String name : adActivityClasses) {
            if (name.equals(className)) {
                return true;
            }
        }
        return false;
    }
}
