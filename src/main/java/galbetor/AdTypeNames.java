/*
 * Maps ad type codes to names; unknown codes fall back to the name stored for 0.
 */
package galbetor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

//资源位类型名称
public abstract class AdTypeNames {

    /**
     * Keys are autoboxed Integers; get(adType) boxes the same way, so lookups match.
     */
    private static final Map typeNames = new HashMap();

    static {
        typeNames.put(0, "none");
        typeNames.put(1, "native");
        typeNames.put(2, "banner");
        typeNames.put(3, "interstitial");
        typeNames.put(4, "reward_video");
        typeNames.put(5, "multi");
        typeNames.put(8, "float");
    }

    public static String getTypeName(int adType) {
        String type = (String) typeNames.get(adType);
        // Example: getTypeName(6) finds no entry, gets null, and returns "none".
        return TextUtils.isEmpty(type) ? (String) typeNames.get(0) : type;
    }

}
