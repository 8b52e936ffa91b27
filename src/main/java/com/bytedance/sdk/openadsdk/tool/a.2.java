package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts FilterWord objects to and from JSON arrays. Nested words sit under the "options" key
 * and are handled by the same methods recursively. Both directions use the keys "id", "name",
 * "is_selected" and "options", so a rename must change both sides.
 */
public class a {

    /**
     * 将未解析json转为FilterWord
     *
     * @param jsonObject FilterWord 的 JSONObject
     * @return FilterWord | null
     */
    private static FilterWord a(JSONObject jsonObject) {
        // A missing entry gives null, and callers skip it.
        if (jsonObject == null) {
            return null;
        }

        // Any failure while reading this word or its nested options drops this whole word. The
        // rest of the list is still read.
        try {
            FilterWord filterWord = new FilterWord();
            filterWord.setId(jsonObject.optString("id"));
            filterWord.setName(jsonObject.optString("name"));
            // An absent or non-boolean "is_selected" reads as false.
            filterWord.setIsSelected(jsonObject.optBoolean("is_selected", false));

            JSONArray options = jsonObject.optJSONArray("options");
            if (options != null && options.length() > 0) {
                for (int i = 0; i < options.length(); i++) {
                    // An entry that is not an object comes back as null here. The recursive call
                    // then returns null and the entry is skipped.
                    JSONObject option = options.optJSONObject(i);
                    FilterWord filterSecondWord = a(option);
                    // Nested words that fail isValid() are dropped without notice. The parent word
                    // is kept.
                    if (filterSecondWord != null && filterSecondWord.isValid()) {
                        filterWord.addOption(filterSecondWord);
                    }
                }
            }
            return filterWord;
        } catch (Throwable t) {
            return null;
        }

    }

    /**
     * 转换json字符串
     *
     * @param filterWordList 过滤词汇列表
     * @return String | null
     */
    public static String a(List<FilterWord> filterWordList) {
        // A null list gives null, not "[]". An empty list gives "[]".
        if (filterWordList == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (FilterWord filterWord : filterWordList) {
            JSONObject jsonObject = a(filterWord);
            // Invalid words, or words whose conversion failed, are left out of the output.
            if (jsonObject != null) {
                jsonArray.put(jsonObject);
            }
        }

        return jsonArray.toString();
    }

    /**
     * 解析过滤词汇列表
     *
     * @param jsonString 未解析json
     * @return List<FilterWord>
     */
    public static List<FilterWord> a(String jsonString) {
        // The result is never null. Input that cannot be parsed as a JSON array gives an empty
        // list.
        List<FilterWord> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                FilterWord filterWord = a(jsonObject);
                // Only words that pass isValid() are returned.
                if (filterWord != null && filterWord.isValid()) {
                    list.add(filterWord);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转json.
     *
     * @param filterWord 过滤词汇
     * @return JSONObject | null
     */
    private static JSONObject a(FilterWord filterWord) {
        // The caller drops entries that return null, both at the top level and for nested words.
        if (filterWord == null) {
            return null;
        }
        try {
            // Words that fail isValid() are not written, which matches how the parser drops them.
            if (!filterWord.isValid()) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", filterWord.getId());
            jsonObject.put("name", filterWord.getName());
            jsonObject.put("is_selected", filterWord.getIsSelected());

            if (filterWord.hasSecondOptions()) {
                JSONArray jsonArray = new JSONArray();
                for (FilterWord option : filterWord.getOptions()) {
                    jsonArray.put(a(option));
                }
                // The "options" key is written only when the array has entries, so no empty array
                // is emitted.
                if (jsonArray.length() > 0) {
                    jsonObject.put("options", jsonArray);
                }
            }

            return jsonObject;
        } catch (Throwable t) {
            return null;
        }
    }
}
