/*
 * Callback that receives each wallpaper WallpaperManager2 sets, after it is stored.
 */
package com.calculator.velrevel.wallpaper.view

import com.calculator.velrevel.wallpaper.data.Wallpaper

interface WallpaperSelectListener {
    fun onWallpaperSelected(wallpaper: Wallpaper)
}
