/*
 * Converts lists of FilterWord trees to and from JSON arrays whose objects carry id, name,
 * is_selected and an optional nested options array. Parsing goes from parseFilterWords into the
 * recursive parseFilterWord, and serializing goes from toJsonString into the recursive
 * toJsonObject. Both directions drop any entry that is null or fails isValid, so only valid words
 * survive a round trip.
 */
package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterWordJson {
    /**
     * Returns null on null input or on any thrown error. Absent fields default to an empty string
     * or false through the opt calls, and an options entry that is not an object yields null here
     * and is skipped by the caller.
     */
    private static FilterWord parseFilterWord(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            FilterWord fw = new FilterWord();
            fw.setId(jsonObject.optString("id"));
            fw.setName(jsonObject.optString("name"));
            fw.setIsSelected(jsonObject.optBoolean("is_selected"));
            JSONArray options = jsonObject.optJSONArray("options");
            if (options != null && options.length() > 0) {
                for (int i = 0; i < options.length(); i++) {
                    FilterWord fwChild = parseFilterWord(options.optJSONObject(i));
                    if (fwChild != null && fwChild.isValid()) {
                        fw.addOption(fwChild);
                    }
                }
            }
            return fw;
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * A null list gives null, while an empty list gives "[]"; items rejected by toJsonObject are
     * left out of the array.
     */
    public static String toJsonString(List<FilterWord> arr) {
        if (arr != null) {
            JSONArray jsonArray = new JSONArray();
            for (FilterWord fw : arr) {
                JSONObject jsonItemObj = FilterWordJson.toJsonObject(fw);
                if (jsonItemObj != null) {
                    jsonArray.put(jsonItemObj);
                }
            }
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * Malformed JSON is logged and yields an empty list rather than null.
     */
    public static List<FilterWord> parseFilterWords(String strValue) {
        List<FilterWord> list = new ArrayList<FilterWord>();
        try {
            JSONArray jsonArr = new JSONArray(strValue);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObject = jsonArr.optJSONObject(i);
                FilterWord fw = parseFilterWord(jsonObject);
                if (fw != null && fw.isValid()) {
                    list.add(fw);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null for a null or invalid word or on any error, which toJsonString and the
     * recursion treat as "leave it out".
     */
    private static JSONObject toJsonObject(FilterWord fw) {
        if (fw == null) {
            return null;
        }
        try {
            if (fw.isValid()) {
                JSONObject jsonObject = new JSONObject();
                //分别放置同一个jsonObject对象
                jsonObject.put("id", fw.getId());
                jsonObject.put("name", fw.getName());
                jsonObject.put("is_selected", fw.getIsSelected());
                if (fw.hasSecondOptions()) {
                    JSONArray options = new JSONArray();
                    for (FilterWord fwChild : fw.getOptions()) {
                        JSONObject jsonItemObj = FilterWordJson.toJsonObject(fwChild);
                        if (jsonItemObj != null) {
                            options.put(jsonItemObj);
                        }
                    }
                    // The key is omitted when every child was rejected, so such a word reads back
                    // as having no options.
                    if (options.length() > 0) {
                        jsonObject.put("options", options);
                    }
                }
                return jsonObject;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
