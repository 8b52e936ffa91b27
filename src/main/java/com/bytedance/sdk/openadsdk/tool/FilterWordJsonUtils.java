/*
 * Converts lists of FilterWord to and from JSON array text, where each word is an object with
 * "id", "name", "is_selected" and an optional "options" array of child words in the same shape.
 * Both directions recurse through the child options and silently drop any word whose isValid check
 * fails, so a round trip can lose entries. A child that throws while being read or written is
 * dropped by itself, while its parent is kept.
 */
package com.bytedance.sdk.openadsdk.tool;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 处理
 */

public class FilterWordJsonUtils {

  /**
   * A null list gives null, but an empty list gives "[]". Null, invalid or failing words are
   * skipped, so the array can be shorter than the list.
   */
  public static String toJsonString(List<FilterWord> filterWords) {
    if(filterWords != null) {
      JSONArray jArray = new JSONArray();
      JSONObject jObj = null;
      for(FilterWord fw: filterWords) {
        jObj = toJsonObject(fw);
        if(null != jObj) {
          jArray.put(jObj);
        }
      }

      return jArray.toString();
    }

    return null;
  }

  /**
   * Never returns null. Text that is not a JSON array makes the constructor throw; the exception
   * is printed and the empty list is returned.
   */
  public static List<FilterWord> parseFilterWords(String jsonString) {
    List<FilterWord> ret = new ArrayList<>();
    JSONArray jArray = null;
    try {
      jArray = new JSONArray(jsonString);

      for(int idx = 0; idx < jArray.length(); idx++) {
        // optJSONObject gives null for an element that is not an object, such as a number, and
        // parseFilterWord passes that null through to be skipped.
        FilterWord fw = parseFilterWord(jArray.optJSONObject(idx));
        if(null != fw && fw.isValid()) {
          ret.add(fw);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return ret;
  }

  /**
   * Missing keys are read as optString and optBoolean defaults rather than failing. Any Throwable,
   * including one from a setter or a deeper child, discards this whole word as null.
   */
  private static FilterWord parseFilterWord(JSONObject json) {
    if(json == null) return null;
    FilterWord ret = null;
    try {
      ret = new FilterWord();
      ret.setId(json.optString(
          "id"));
      ret.setName(json.optString(
          "name"));
      ret.setIsSelected(json.optBoolean(
          "is_selected"));

      JSONArray secOptions = json.optJSONArray(
          "options");
      if(null != secOptions && secOptions.length() > 0) {
        for(int idx = 0; idx < secOptions.length(); idx++) {
          FilterWord secOpt = parseFilterWord(
              secOptions.optJSONObject(idx));
          if(secOpt!= null && secOpt.isValid()) {
            ret.addOption(secOpt);
          }
        }
      }
    }catch(Throwable e) {
      return null;
    }

    return ret;
  }

  /**
   * Returns null for a null or invalid word or when anything throws.
   */
  private static JSONObject toJsonObject(FilterWord fw) {
    if(fw == null) return null;
    JSONObject ret = null;
    try {
      if(fw.isValid()) {
        ret = new JSONObject();
        ret.put("id", fw.getId());
        ret.put("name", fw.getName());
        ret.put("is_selected",
            fw.getIsSelected());

        if(fw.hasSecondOptions()) {
          JSONArray jOptions = new JSONArray();
          List<FilterWord> options = fw.getOptions();
          for(FilterWord opt: options) {
            // An invalid option comes back null and is left out.
            JSONObject jOpt = toJsonObject(opt);
            if(jOpt != null) {
              jOptions.put(jOpt);
            }
          }
          // The key is written only if at least one child serialized, so a word whose options are
          // all invalid looks the same as one with no options.
          if(jOptions.length() > 0) {
            ret.put("options",
                jOptions);
          }
        }
      }
    }catch(Throwable e) {
      return null;
    }

    return ret;
  }
}
