package com.ixrazo.launcher.customscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.launcher3.LauncherApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The items placed on the custom screen, kept in the "custom_screen_items" preferences as one JSON
 * list, in the order they were added (screen is that order).
 */
public class CustomScreenDataHelper {

    /**
     * The built-in cards the custom screen can hold, each with the id saved for it (typeId), its
     * title and its layout. The tree names no card of its own, so there is none.
     */
    public enum ModelType {
        ;

        public final int uniqueId;
        public final int title;
        public final int layoutId;

        ModelType(int uniqueId, int title, int layoutId) {
            this.uniqueId = uniqueId;
            this.title = title;
            this.layoutId = layoutId;
        }
    }

    private static final String KEY_ITEMS = "items";
    private static CustomScreenDataHelper instance;

    private final SharedPreferences prefs;

    private CustomScreenDataHelper(Context context) {
        prefs = context.getSharedPreferences("custom_screen_items", Context.MODE_PRIVATE);
    }

    public static synchronized CustomScreenDataHelper getInstance() {
        if (instance == null) {
            instance = new CustomScreenDataHelper(LauncherApplication.getAppContext());
        }
        return instance;
    }

    /** The saved items, or null when nothing was ever saved. */
    public List<CustomScreenItem> getSavedItems() {
        JSONArray rows = readRows();
        if (rows == null) {
            return null;
        }
        List<CustomScreenItem> items = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            String provider = row.optString("provider", null);
            items.add(new CustomScreenItem(row.optInt("id"), row.optInt("typeId"),
                    provider == null ? null : ComponentName.unflattenFromString(provider),
                    row.optInt("screen"), row.optInt("itemType"), row.optInt("width"), row.optInt("height"),
                    row.optInt("left"), row.optInt("top")));
        }
        return items;
    }

    /** Adds the item at the end of the saved list; false when it could not be written. */
    public boolean saveItem(CustomScreenItem item) {
        JSONArray rows = readRows();
        if (rows == null) {
            rows = new JSONArray();
        }
        try {
            JSONObject row = new JSONObject();
            row.put("id", item.id);
            row.put("typeId", item.typeId);
            if (item.provider != null) {
                row.put("provider", item.provider.flattenToString());
            }
            row.put("screen", item.screen);
            row.put("itemType", item.itemType);
            if (item.layout != null) {
                row.put("width", item.layout.clampSize());
                row.put("height", item.layout.getCurrentMax());
                row.put("left", item.layout.clampOffset());
                row.put("top", item.layout.getRequestedSize());
            }
            rows.put(row);
        } catch (JSONException e) {
            return false;
        }
        return prefs.edit().putString(KEY_ITEMS, rows.toString()).commit();
    }

    /**
     * Writes the saved items again in the order of items (matched by id); saved items that
     * items does not hold keep their place after them.
     */
    public boolean saveOrder(List<CustomScreenItem> items) {
        JSONArray rows = readRows();
        if (rows == null) {
            return true;
        }
        JSONArray ordered = new JSONArray();
        List<JSONObject> rest = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                rest.add(row);
            }
        }
        for (CustomScreenItem item : items) {
            for (int i = 0; i < rest.size(); i++) {
                if (rest.get(i).optInt("id") == item.id) {
                    ordered.put(rest.remove(i));
                    break;
                }
            }
        }
        for (JSONObject row : rest) {
            ordered.put(row);
        }
        return prefs.edit().putString(KEY_ITEMS, ordered.toString()).commit();
    }

    /** The place of the next item: after every saved one. */
    public int getNextScreen() {
        JSONArray rows = readRows();
        int next = 0;
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                next = Math.max(next, row.optInt("screen") + 1);
            }
        }
        return next;
    }

    private JSONArray readRows() {
        String stored = prefs.getString(KEY_ITEMS, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONArray(stored);
        } catch (JSONException e) {
            return null;
        }
    }
}
