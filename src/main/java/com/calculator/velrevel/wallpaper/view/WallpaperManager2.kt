/*
 * Keeps the current wallpaper selection in one WallpaperStore and tells registered listeners about
 * each new wallpaper. Both setters first delete the file at the stored path and clear that path.
 * They then save the new wallpaper; setWallpaperWithValues also saves its type and scale. Finally
 * they notify observers in the order the observers were added.
 */
package com.calculator.velrevel.wallpaper.view

import galbetor.HideUtils
import com.calculator.velrevel.wallpaper.data.Wallpaper
import com.calculator.velrevel.wallpaper.data.WallpaperStore

object WallpaperManager2 {

    private val store = WallpaperStore()

    private fun deleteStoredFile() {
        try {
            HideUtils.toFile(store.storedPath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The path is cleared even when the delete threw, so a failed delete is not retried on the
        // next set.
        store.storedPath = ""
    }

    fun setStoredPath(storedPath: String) {
        store.storedPath = storedPath
    }

    private val observers = mutableListOf<WallpaperSelectListener>()

    fun addObserver(observer: WallpaperSelectListener) {
        // Skipping duplicates keeps each observer to one callback per wallpaper change.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun getStoredPath(): String {
        return store.storedPath
    }

    fun getWallpaper(): Wallpaper {
        return store.storedWallpaper
    }

    fun getStoredType(): Int {
        return store.storedType
    }

    fun getStoredScale(): Int {
        return store.storedScale
    }

    fun removeObserver(observer: WallpaperSelectListener) {
        observers.remove(observer)
    }

    private fun notifyObservers(wallpaper: Wallpaper) {
        observers.forEach { oberver ->
            oberver.onWallpaperSelected(wallpaper)
        }
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        deleteStoredFile()
        store.storedWallpaper = wallpaper
        // Observers run after the store is updated, so a listener calling getWallpaper sees the
        // new wallpaper.
        notifyObservers(wallpaper)
    }

    fun setWallpaperWithValues(wallpaper: Wallpaper, type: Int, scale: Int) {
        deleteStoredFile()
        try {
            // The previous wallpaper's own file is deleted too when the new wallpaper uses another file.
            store.storedWallpaper.path?.takeIf { it != wallpaper.path }?.let {
                HideUtils.toFile(it)?.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        store.storedWallpaper = wallpaper
        store.storedType = type
        store.storedScale = scale
        notifyObservers(wallpaper)
    }
}
