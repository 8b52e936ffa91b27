/*
 * Stores wallpaper settings in the "wallpaper" shared preferences: the blur image path, blur
 * amount and transparency as plain values, and the chosen Wallpaper as one JSON string.
 * setWallpaper saves the drawable by its entry name rather than its numeric id, and getWallpaper
 * turns that name back into an id, so a saved choice does not depend on generated resource
 * numbers. getWallpaper falls back to the mountain resource wallpaper when the stored data is
 * missing, cannot be parsed, or refers to a drawable or file that no longer exists.
 */
package com.calculator.velrevel.wallpaper.data

import galbetor.AppUtils2
import galbetor.BaseSharedPrefs
import galbetor.VelrevelLog
import com.calculator.velrevel.R
import org.json.JSONException
import org.json.JSONObject

class WallpaperPreferences : BaseSharedPrefs() {

    override fun getPrefsName() = "wallpaper"

    fun setBlurWallpaperPath(path: String) = putString2(
        KEY_BLUR_WALLPAPER_PATH,
        path
    )

    fun getBlurWallpaperPath() = getString3(
        KEY_BLUR_WALLPAPER_PATH,
        ""
    )

    fun getWallpaperBlur() = getInt2(KEY_WALLPAPER_BLUR, 0)

    fun setWallpaperBlur(blurValue: Int) = putInt2(KEY_WALLPAPER_BLUR, blurValue)

    fun getWallpaperTransparency() = getInt2(KEY_WALLPAPER_TRANSPARENCY, 0)

    fun setWallpaperTransparency(transparency: Int) = putInt2(KEY_WALLPAPER_TRANSPARENCY, transparency)

    fun getWallpaper(): Wallpaper {
        val json = getString3(KEY_WALLPAPER)

        // Nothing has been saved yet, so the default is returned without parsing.
        if (json.isEmpty()) return defaultWallpaper()
        try {
            val jsonObject = JSONObject(json)
            val id = jsonObject.getInt("id")
            val itemType = jsonObject.getInt("itemType")
            val sourceType = jsonObject.getInt("sourceType")
            val name = jsonObject.getString("name")
            // optString gives an empty string rather than null when the key is absent, and
            // Wallpaper.equals treats that the same as a null path.
            val path = jsonObject.optString("path")
            val resourcesIdName = jsonObject.optString("resourcesId")
            val resourcesId = AppUtils2.getResourceIdByName(resourcesIdName, "drawable")
            // Entries saved without the flag load as selected.
            val selected = jsonObject.optBoolean("selected", true)
            // 2001: drawable resource source, 2002: file source
            if (sourceType == 2001 && resourcesId == -1) {
                return defaultWallpaper()
            }
            if (sourceType == 2002) {
                if (!AppUtils2.toFile(path).exists()) return defaultWallpaper()
            }
            return Wallpaper(
                id,
                itemType,
                sourceType,
                name,
                path,
                resourcesId,
                selected
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            VelrevelLog.errorWithFile(this, "parse wallpaper json error", e)
        }
        return defaultWallpaper()
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("id", wallpaper.id)
            jsonObject.put("itemType", wallpaper.itemType)
            jsonObject.put("sourceType", wallpaper.sourceType)
            jsonObject.put("name", wallpaper.name)
            jsonObject.put("path", wallpaper.path)
            // The entry name is stored instead of the numeric id so that getWallpaper can look it
            // up by name.
            jsonObject.put("resourcesId", AppUtils2.getResourceEntryName2(wallpaper.resourcesId))
            jsonObject.put("selected", wallpaper.selected)
            val json = jsonObject.toString()
            putString2(KEY_WALLPAPER, json)
        } catch (e: JSONException) {
            e.printStackTrace()
            VelrevelLog.errorWithFile(this, "create wallpaper json error", e)
        }
    }

    /**
     * Shared fallback for every failure case in getWallpaper; it is marked selected.
     */
    private fun defaultWallpaper(): Wallpaper {
        val createResourceWallpaper = Wallpaper.createResourceWallpaper(
                22,
                R.string.wallpaper_mountain,
                R.drawable.wallpaper_22_mountain,
                true
        )
        return createResourceWallpaper
    }

    companion object {
        private const val KEY_WALLPAPER = "key_wallpaper"
        private const val KEY_WALLPAPER_TRANSPARENCY = "key_wallpaper_transparency"
        private const val KEY_WALLPAPER_BLUR = "key_wallpaper_blur"
        private const val KEY_BLUR_WALLPAPER_PATH = "key_blur_wallpaper_path"
    }
}
