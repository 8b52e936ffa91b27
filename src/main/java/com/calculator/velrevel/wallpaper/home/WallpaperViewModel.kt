/*
 * Builds the wallpaper grid list: the add tile, then the given current wallpaper, then one tile
 * for each entry in the wallpaper_names array, paired with wallpaper_drawables. It publishes the
 * list through wallpapersLiveData.
 */
package com.calculator.velrevel.wallpaper.home

import galbetor.WallpaperRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.wallpaper.data.Wallpaper

class WallpaperViewModel : ViewModel() {
    private val wallpapers = ArrayList<Wallpaper>()

    val wallpapersLiveData = MutableLiveData<List<Wallpaper>>()

    private fun addWallpaper(currentWallpaper: Wallpaper, wallpaper: Wallpaper) {

        // A built-in entry equal to the current wallpaper is not added again. Instead its id is
        // copied onto the current one, so the wallpaper appears once, at index 1.
        if (currentWallpaper == wallpaper) {
            currentWallpaper.id = wallpaper.id
        } else {
            wallpapers.add(wallpaper)
        }
    }

    fun loadCurrentWallpaper() {
        loadWallpapers(WallpaperRepository.currentWallpaper)
    }

    fun loadWallpapers(currentWallpaper: Wallpaper) {
        // Cleared first, so each call yields a fresh list. The LiveData is then given this same
        // list object.
        wallpapers.clear()

        val context = VelreVelApplication.getContext()
        val resources = context.resources

        val names = resources.getStringArray(R.array.wallpaper_names)
        val drawables = resources.obtainTypedArray(R.array.wallpaper_drawables)

        // Add default items
        wallpapers.add(Wallpaper.createAddWallpaper())
        wallpapers.add(currentWallpaper)
        for (i in names.indices) {
            addWallpaper(
                currentWallpaper, Wallpaper.createNamedResourceWallpaper(
                    i + 1, names[i], drawables.getResourceId(i, -1)
                )
            )
        }
        drawables.recycle()

        wallpapersLiveData.value = wallpapers
    }
}
