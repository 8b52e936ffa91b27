/*
 * Converts FilterWord objects to and from JSON arrays. The public parser and writer each walk the
 * top-level array and hand every element to a private per-object helper that recurses into
 * "options", so nested options round-trip the same way; invalid words are dropped in both
 * directions.
 */
package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a {
  /**
   * Missing keys take the opt defaults, empty strings and false. Nested options recurse through
   * this same method and only valid ones are kept; any throwable makes the whole word null.
   */
  private static FilterWord a(JSONObject jSONObject) {
    if (jSONObject == null) {
      return null;
    }
    try {
      FilterWord filterWord = new FilterWord();
      filterWord.setId(jSONObject.optString("id"));
      filterWord.setName(jSONObject.optString("name"));
      filterWord.setIsSelected(jSONObject.optBoolean("is_selected"));
      JSONArray optJSONArray = jSONObject.optJSONArray("options");
      if (optJSONArray != null && optJSONArray.length() > 0) {
        for (int i = 0; i < optJSONArray.length(); i++) {
          FilterWord option = a(optJSONArray.optJSONObject(i));
          if (option != null && option.isValid()) {
            filterWord.addOption(option);
          }
        }
      }
      return filterWord;
    } catch (Throwable unused) {
      return null;
    }
  }

  /**
   * Returns null only for a null list; an empty list, or one whose entries are all null or
   * invalid, gives "[]".
   */
  public static String a(List<FilterWord> list) {
    JSONObject jsonObject;
    if (list != null) {
      JSONArray jSONArray = new JSONArray();
      for (FilterWord filterWord : list) {
        if (filterWord != null && (jsonObject = a(filterWord)) != null) {
          jSONArray.put(jsonObject);
        }
      }
      return jSONArray.toString();
    }
    return null;
  }

  /**
   * "options" is written only when at least one nested option serializes, so a word whose options
   * are all invalid comes out without the key.
   */
  private static JSONObject a(FilterWord filterWord) {
    if (filterWord == null) {
      return null;
    }
    try {
      if (filterWord.isValid()) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", filterWord.getId());
        jSONObject.put("name", filterWord.getName());
        jSONObject.put("is_selected", filterWord.getIsSelected());
        if (filterWord.hasSecondOptions()) {
          JSONArray jSONArray = new JSONArray();
          for (FilterWord filterWord2 : filterWord.getOptions()) {
            JSONObject jSONObject2 = a(filterWord2);
            if (jSONObject2 != null) {
              jSONArray.put(jSONObject2);
            }
          }
          if (jSONArray.length() > 0) {
            jSONObject.put("options", jSONArray);
          }
        }
        return jSONObject;
      }
      return null;
    } catch (Throwable unused) {
      return null;
    }
  }

  /**
   * Never returns null: malformed text is logged and gives an empty list. Elements that are not
   * objects come back null from optJSONObject and are skipped.
   */
  public static List<FilterWord> a(String str) {
    ArrayList arrayList = new ArrayList();
    try {
      JSONArray jSONArray = new JSONArray(str);
      for (int i = 0; i < jSONArray.length(); i++) {
        FilterWord filterWord = a(jSONArray.optJSONObject(i));
        if (filterWord != null && filterWord.isValid()) {
          arrayList.add(filterWord);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return arrayList;
  }
}
