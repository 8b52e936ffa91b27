/*
 * Classifies an activity as belonging to an ad SDK by its runtime class name: isAdSdkActivity
 * tests package prefixes, isAdActivityClass tests exact class names, and both return false for
 * null.
 */
package galbetor;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

//判断Activity是否属于广告SDK
abstract class AdActivityChecker {

    /**
     * Prefix match: any class under these packages counts, including activities there that show no
     * ads.
     */
    private static final List packagePrefixes = Arrays.asList("com.google.android.gms",
            "com.facebook.ads", "com.mopub");

    /**
     * Exact names only; a subclass of one of these has a different runtime name and does not
     * match.
     */
    private static final List activityClassNames = Arrays.asList(
            "com.google.android.gms.ads.AdActivity"//admob
            , "com.facebook.ads.AudienceNetworkActivity"//facebook
            , "com.mopub.mobileads.MoPubActivity"
            , "com.mopub.mobileads.MraidActivity"
    );

    public static boolean isAdSdkActivity(Activity activity) {
        if (activity == null) return false;
        // getClass gives the runtime class, so the name checked is the concrete activity's.
        Class klass = activity.getClass();
        String className = klass.getName();
        boolean isActivities = false;
        for (Object prefix : packagePrefixes) {
            if (className.startsWith((String) prefix)) {
                isActivities = true;
                break;
            }
        }
        return isActivities;
    }

    public static boolean isAdActivityClass(Activity activity) {
        if (activity == null) return false;
        Class klass = activity.getClass();
        String className = klass.getName();
        boolean isActivities = false;
        for (Object activityClassName : activityClassNames) {
            if (((String) activityClassName).equals(className)) {
                isActivities = true;
                break;
            }
        }
        return isActivities;
    }
}
