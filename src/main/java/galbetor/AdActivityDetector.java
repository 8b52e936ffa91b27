/*
 * Classifies an Activity as belonging to an ad SDK by its runtime class name, in two independent
 * ways: a loose test against three package prefixes and a strict test against four full class
 * names. Both methods are static, keep no state and answer false for a null Activity. Every exact
 * name also begins with one of the prefixes, so any Activity the strict test accepts is also
 * accepted by the loose one.
 */
package galbetor;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * 检测Activity是否为广告SDK相关的Activity
 */
class AdActivityDetector {

    /**
     * 广告SDK相关的Activity包名前缀列表
     */
    private static final List<String> adPackagePrefixes = Arrays.asList(
            "com.google.android.gms",  // Google/Admob
            "com.facebook.ads",        // Facebook Audience Network
            "com.mopub"                // MoPub
    );

    /**
     * 已知的广告Activity类名（精确匹配）
     */
    private static final List<String> adActivityClassNames = Arrays.asList(
            "com.google.android.gms.ads.AdActivity",           // Admob
            "com.facebook.ads.AudienceNetworkActivity",        // Audience Network
            "com.mopub.mobileads.MoPubActivity",               // MoPub
            "com.mopub.mobileads.MraidActivity"                // MoPub Mraid
    );

    /**
     * 检查Activity是否为广告SDK相关的Activity
     *
     * @param activity 要检查的Activity
     * @return 如果是广告Activity返回true，否则返回false
     */
    public static boolean isAdSdkActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        // getName returns the binary name, so a nested class appears as Outer$Inner and still
        // carries its package prefix.
        String className = activity.getClass().getName();

        // 检查包名前缀
        for (String prefix : adPackagePrefixes) {
            // A raw string prefix test; the first prefix that matches ends the loop with true, and
            // a name matching none falls through to false.
            if (className.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 精确检查Activity是否为已知的广告Activity
     *
     * @param activity 要检查的Activity
     * @return 如果是已知的广告Activity返回true，否则返回false
     */
    public static boolean isAdActivityExact(Activity activity) {
        if (activity == null) {
            return false;
        }

        String className = activity.getClass().getName();

        for (String adClassName : adActivityClassNames) {
            // Case-sensitive exact equality, so a subclass of a listed Activity has its own name
            // and does not match.
            if (adClassName.equals(className)) {
                return true;
            }
        }

        return false;
    }
}
