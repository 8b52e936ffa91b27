/*
 * Integer ad-type helpers: four membership tests over small fixed sets, and a normaliser that
 * keeps a type only if the given fallback allows it, returning 1 otherwise.
 */
package galbetor;

import java.util.Arrays;
import java.util.List;

public abstract class AdTypeUtils {
    public static boolean isRewardedType(int type) {
        List<Integer> rewardedTypes = Arrays.asList(new Integer[]{11, 9});
        return rewardedTypes.contains(type);
    }

    public static boolean isSplashType(int type) {
        List<Integer> splashTypes = Arrays.asList(new Integer[]{4, 8});
        return splashTypes.contains(type);
    }

    public static boolean isNativeType(int type) {
        List<Integer> nativeTypes = Arrays.asList(new Integer[]{2, 6});
        return nativeTypes.contains(type);
    }

    public static boolean isInterstitialType(int type) {
        List<Integer> interstitialTypes = Arrays.asList(new Integer[]{3, 7});
        return interstitialTypes.contains(type);
    }

    /**
     * Types 13 and 14 pass through whatever the fallback. Fallbacks 1, 2 and 5 accept 1, 5 and the
     * native, interstitial and rewarded sets. Fallbacks 3 and 4 accept 1, 5 and the native, splash
     * and rewarded sets, and 8 accepts 1, 5 and the native and splash sets. Any other fallback, or
     * a type outside the accepted set, yields 1. So fallback 3 with type 7 gives 1, while fallback
     * 1 with type 7 gives 7.
     */
    public static int normalizeAdType(int fallback, int type) {
        if (type == 14 || type == 13) {
            return type;
        }
        switch (fallback) {
            case 1:
            case 2:
            case 5:
                return (type == 1 || isNativeType(type) || isInterstitialType(type) 
                        || isRewardedType(type) || type == 5) ? type : 1;
            case 3:
            case 4:
                int result = 1;
                if (type == 1 || isNativeType(type) || isSplashType(type) 
                        || isRewardedType(type) || type == 5) {
                    result = type;
                }
                return result;
            case 8:
                return (type == 1 || isNativeType(type) || isSplashType(type) || 
                        type == 5) ? type : 1;
            default:
                return 1;
        }
    }
}
