/*
 * Stores the chosen wallpaper plus its blur level, transparency and blurred-image path in a
 * preference store named "wallpaper". setWallpaper writes a Wallpaper as one JSON string under
 * key_wallpaper, storing the drawable by its resource entry name, and getWallpaper parses that
 * string and resolves the name back to a drawable id. An empty string, a JSON parse error, a
 * bundled wallpaper whose drawable name no longer resolves, or a file wallpaper whose file is
 * missing all make the read return a built-in bright wallpaper instead.
 */
package com.calculator.velrevel.wallpaper.data;

import galbetor.AppLogger;
import galbetor.Logger3Kt;
import galbetor.PreferenceStore;

import com.calculator.velrevel.R;
import com.calculator.velrevel.VelreVelApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperSettings extends PreferenceStore {
    /** Over the application's context, as the stores are made with no arguments. */
    public WallpaperSettings() {
        super(VelreVelApplication.getAppContext());
    }


    private final Wallpaper defaultWallpaper() {
        // Built through create, so it is item type 1002, source type 2001 with no path, id 22 and
        // already selected.
        return Wallpaper.Companion.createFromNameRes(22, R.string.wallpaper_bright, R.drawable.wallpaper, true);
    }

    @Override
    public String fileName() {
        return "wallpaper";
    }

    public final String getBlurWallpaperPath() {
        return getString("key_blur_wallpaper_path", "");
    }

    public final Wallpaper getWallpaper() {
        String str = "key_wallpaper";
        String json = PreferenceStore.getString$default(this, str, null, 2, null);
        // Nothing saved yet, so the built-in wallpaper is returned without parsing.
        if (json.length() == 0) {
            return defaultWallpaper();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int id = jsonObject.getInt("id");
            int itemType = jsonObject.getInt("itemType");
            int sourceType = jsonObject.getInt("sourceType");
            String str2 = "name";
            String name = jsonObject.getString(str2);
            String str3 = "path";
            // optString gives an empty string when no path was stored, so a path-less wallpaper
            // reads back with "" rather than null; equals treats both as empty.
            String path = jsonObject.optString(str3);
            String str5 = "resourcesId";
            // The stored value is an entry name, looked up among drawables; the check below treats
            // -1 as a name that found nothing.
            int resourcesId = Logger3Kt.getResourceIdByName(jsonObject.optString(str5), "drawable");
            String str6 = "selected";
            // A missing flag reads as selected.
            boolean selected = jsonObject.optBoolean(str6, true);
            // 2001: drawable resource source, 2002: image file source
            if (sourceType == 2001
                    && resourcesId == -1
            ) {
                return defaultWallpaper();
            }
            if (sourceType == 2002) {
                // A saved gallery image that has since been deleted falls back to the default
                // rather than pointing at a missing file.
                if (!Logger3Kt.toFile(path).exists()) {
                    return defaultWallpaper();
                }
            }
            return new Wallpaper(id, itemType, sourceType, name, path, resourcesId, selected);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            AppLogger.errorWithThrowable(this, "parse wallpaper json error", jSONException);
            return defaultWallpaper();
        }
    }

    public final void setWallpaperTransparency(int i) {
        putInt("key_wallpaper_transparency", i);
    }

    public final int getWallpaperTransparency() {
        // Zero when nothing was stored.
        return getInt("key_wallpaper_transparency", 0);
    }

    public final int getWallpaperBlur() {
        return getInt("key_wallpaper_blur", 0);
    }

    public final void setBlurWallpaperPath(String path) {
        putString("key_blur_wallpaper_path", path);
    }

    public final void setWallpaperBlur(int i) {
        putInt("key_wallpaper_blur", i);
    }

    public final void setWallpaper(Wallpaper wallpaper) {
        String str = "key_wallpaper";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", wallpaper.getId());
            jsonObject.put("itemType", wallpaper.getItemType());
            jsonObject.put("sourceType", wallpaper.getSourceType());
            jsonObject.put("name", wallpaper.getName());
            jsonObject.put("path", wallpaper.getPath());
            // Saved as the entry name instead of the numeric id, which getWallpaper looks up again
            // by name.
            jsonObject.put("resourcesId", Logger3Kt.getResourceEntryName2(wallpaper.getResourcesId()));
            jsonObject.put("selected", wallpaper.isSelected());
            String jSONObject = jsonObject.toString();
            // Replaces the whole previous record; a failed JSON build leaves the old value
            // untouched.
            putString(str, jSONObject);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            AppLogger.errorWithThrowable(this, "create wallpaper json error", jSONException);
        }
    }
}
