/*
 * Persists the current wallpaper choice, its blur and transparency levels, and the path of a
 * blurred image in a preferences store named "wallpaper". The wallpaper is saved as one JSON
 * string, with its drawable kept by resource entry name rather than numeric id, and read back by
 * resolving that name again. Reading falls back to a built-in default whenever the stored string
 * is empty, fails to parse, names a drawable that no longer resolves, or points to a chosen file
 * that no longer exists.
 */
package com.calculator.velrevel.wallpaper.data;

import galbetor.AppLogger;
import galbetor.BasePrefs;
import galbetor.Logger3Kt;

import com.calculator.velrevel.R;
import com.calculator.velrevel.VelreVelApplication;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperPrefs extends BasePrefs {
    /** Over the application's context, as the stores are made with no arguments. */
    public WallpaperPrefs() {
        super(VelreVelApplication.getAppContext());
    }

    @NotNull
    @Override
    public String getPreferencesName() {
        return "wallpaper";
    }

    /**
     * Fallback wallpaper built from the default name string and default drawable, marked as
     * selected.
     */
    private Wallpaper defaultWallpaper() {
        return Wallpaper.factory.createFromStringResource(
                22,
                R.string.wallpaper_name_default,
                R.drawable.bg_wallpaper_default,
                true
        );
    }

    @NotNull
    public final Wallpaper getWallpaper() {
        // Reads the key with the preference's default value
        String json = BasePrefs.getString$default(this, KEY_WALLPAPER, null, 2, null);
        if (json.length() == 0) {
            return defaultWallpaper();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int id = jsonObject.getInt("id");
            int itemType = jsonObject.getInt("itemType");
            int sourceType = jsonObject.getInt("sourceType");
            String name = jsonObject.getString("name");
            // optString yields an empty string when the key is absent, so built-in entries without
            // a path still parse.
            String path = jsonObject.optString("path");
            String resourcesIdName = jsonObject.optString("resourcesId");
            // Turns the stored entry name back into a drawable id; -1 means no match, which is
            // checked just below.
            int resourcesId = Logger3Kt.getResourceIdByName(resourcesIdName, "drawable");
            // Older or partial entries lacking "selected" are treated as selected.
            boolean selected = jsonObject.optBoolean("selected", true);

            if (sourceType == Wallpaper.WALLPAPER_FROM_BUILTIN && resourcesId == -1) {
                return defaultWallpaper();
            }
            // A wallpaper picked from a file is only usable while that file is still on disk.
            if (sourceType == Wallpaper.WALLPAPER_FROM_SELECTED && !Logger3Kt.toFile(path).exists()) {
                return defaultWallpaper();
            }
            return new Wallpaper(id, itemType, sourceType, name, path, resourcesId, selected);
        } catch (JSONException e) {
            // Parse failures are logged and fall through to the default at the end.
            e.printStackTrace();
            AppLogger.e(this, "parse wallpaper json error", e);
        }
        return defaultWallpaper();
    }

    public final void setWallpaper(@NotNull Wallpaper wallpaper) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", wallpaper.getId());
            jsonObject.put("itemType", wallpaper.getItemType());
            jsonObject.put("sourceType", wallpaper.getSourceType());
            jsonObject.put("name", wallpaper.getName());
            jsonObject.put("path", wallpaper.getPath());
            // Saved as an entry name so the read side can resolve it by name.
            jsonObject.put("resourcesId", Logger3Kt.getResourceEntryName2(wallpaper.getResourcesId()));
            jsonObject.put("selected", wallpaper.isSelected());
            String json = jsonObject.toString();
            putString(KEY_WALLPAPER, json);
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.e(this, "create wallpaper json error", e);
        }
    }
    public final void setBlurWallpaperPath(@NotNull String path) {
        putString(KEY_BLUR_WALLPAPER_PATH, path);
    }

    public final String getBlurWallpaperPath() {
        // Empty string when no blurred image path has been saved.
        return getString(KEY_BLUR_WALLPAPER_PATH, "");
    }

    public final void setWallpaperTransparency(int alpha) {
        putInt(KEY_WALLPAPER_TRANSPARENCY, alpha);
    }

    public final int getWallpaperTransparency() {
        // Zero until a transparency level is first stored.
        return getInt(KEY_WALLPAPER_TRANSPARENCY, 0);
    }

    public final void setWallpaperBlur(int alpha) {
        putInt(KEY_WALLPAPER_BLUR, alpha);
    }

    public final int getWallpaperBlur() {
        // Zero until a blur level is first stored.
        return getInt(KEY_WALLPAPER_BLUR, 0);
    }

    private static final String KEY_WALLPAPER_TRANSPARENCY = "key_wallpaper_transparency";
    private static final String KEY_WALLPAPER_BLUR = "key_wallpaper_blur";
    private static final String KEY_BLUR_WALLPAPER_PATH = "key_blur_wallpaper_path";
    private static final String KEY_WALLPAPER = "key_wallpaper";
}
