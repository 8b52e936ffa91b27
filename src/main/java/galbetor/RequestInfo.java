/*
 * Holds a prefixed string and builds a one-entry Bundle naming the requester type.
 */
package galbetor;

import android.os.Bundle;

public class RequestInfo {
    public static String KEY_QUERY_INFO_TYPE = "query_info_type";
    public static String VALUE_REQUESTER_TYPE = "requester_type_5";
    public static String PREFIX = "UnityScar";

    private String value;

    /**
     * PREFIX is read here, so "abc" becomes "UnityScarabc", and a later change to PREFIX affects
     * only new instances.
     */
    public RequestInfo(String str) {
        this.value = PREFIX + str;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QUERY_INFO_TYPE, VALUE_REQUESTER_TYPE);
        return bundle;
    }

    public String getValue() {
        return this.value;
    }
}
