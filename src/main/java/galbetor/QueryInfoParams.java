/*
 * Query-info parameters in which the value is the constructor string with unityScarPrefix in
 * front.
 */
package galbetor;

import android.os.Bundle;

public class QueryInfoParams {
    public static String queryInfoTypeKey = "query_info_type";
    public static String requesterTypeValue = "requester_type_5";
    public static String unityScarPrefix = "UnityScar";
    private String value;

    public QueryInfoParams(String str) {
        // Plain concatenation, so a null argument yields the prefix followed by "null".
        this.value = unityScarPrefix + str;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The bundle carries only this fixed key/value pair; the prefixed value is not put into
        // it.
        bundle.putString(queryInfoTypeKey, requesterTypeValue);
        return bundle;
    }

    public String getValue() {
        return this.value;
    }
}
