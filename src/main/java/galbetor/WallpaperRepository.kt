/*
 * Holds the selected wallpaper in WallpaperPreferences and tells registered listeners whenever it
 * changes. Both ways of setting a wallpaper first drop the cached blurred file, then store the new
 * values, then notify, so listeners read the new values.
 */
package galbetor

import com.calculator.velrevel.wallpaper.data.Wallpaper
import com.calculator.velrevel.wallpaper.data.WallpaperPreferences

object WallpaperRepository {
    private val store = WallpaperPreferences()
    private val observers = mutableListOf<WallpaperListener>()
    private fun notifyObservers(event: Wallpaper) {
        observers.forEach { it.onWallpaperSelected(event) }
    }

    /**
     * Duplicates are ignored, so a listener is notified once per change.
     */
    fun addObserver(observer: WallpaperListener) {
        if (!observers.contains(observer))
            observers.add(observer)
    }

    fun removeObserver(observer: WallpaperListener) {
        observers.remove(observer)
    }
    /**
     * A failed delete is only printed, and the stored path is set to empty whether or not the file
     * went away.
     */
    private fun deleteCachedFile() {
        try {
            val path = store.getBlurWallpaperPath()
            AppUtils2.toFile(path).delete()
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
        store.setBlurWallpaperPath("")
    }

    var currentWallpaper: Wallpaper
        get() = store.getWallpaper()
        set(value) {
            deleteCachedFile()
            store.setWallpaper(value)
            notifyObservers(value)
        }


    /**
     * Unlike the currentWallpaper setter, this also deletes the previous wallpaper's file (unless
     * the new wallpaper uses the same file) and stores transparency and blur before notifying.
     */
    fun setWallpaperWithSize(wallpaper: Wallpaper, transparency: Int, blur: Int) {
        deleteCachedFile()
        try {
            // The old file is deleted only when it has a path that differs from the new
            // wallpaper's, so reselecting the same file keeps it.
            store.getWallpaper().path?.takeIf { it != wallpaper.path }?.let { path ->
                AppUtils2.toFile(path).delete()
            }
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
        store.setWallpaper(wallpaper)
        store.setWallpaperTransparency(transparency)
        store.setWallpaperBlur(blur)
        notifyObservers(wallpaper)
    }

    /**
     * Setting this only records the path: it deletes no file and notifies no one.
     */
    var cachedWallpaperPath: String
        get() = store.getBlurWallpaperPath()
        set(value) {
            store.setBlurWallpaperPath(value)
        }

    val wallpaperTransparency: Int
        get() = store.getWallpaperTransparency()

    val wallpaperBlur: Int
        get() = store.getWallpaperBlur()
}
