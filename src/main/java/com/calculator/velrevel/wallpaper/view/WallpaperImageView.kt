/*
 * Shows the current wallpaper in an image view and keeps it in step with WallpaperRepository. When
 * attached to a window, the view registers itself as an observer and at once applies the
 * repository's currentWallpaper. Later selections arriving through onWallpaperSelected go through
 * the same applyWallpaper path until detaching unregisters the view.
 */
package com.calculator.velrevel.wallpaper.view

import galbetor.AppUtils2
import galbetor.WallpaperListener
import galbetor.WallpaperRepository
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import com.calculator.velrevel.R
import com.calculator.velrevel.wallpaper.data.Wallpaper

open class WallpaperImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr),
    WallpaperListener {

    override fun onWallpaperSelected(wallpaper: Wallpaper) {
        applyWallpaper(wallpaper)
    }

    /**
     * Open so subclasses can change how a wallpaper is shown; a sourceType other than 2001 or 2002
     * matches no branch and leaves the current image untouched.
     */
    open fun applyWallpaper(wallpaper: Wallpaper) {
        when (wallpaper.sourceType) {
            // wallpaper bundled as a drawable resource
            2001 -> {
                val resid = wallpaper.resourcesId
                setImageResource(resid)
            }

            // wallpaper stored as a local image file
            2002 -> {
                val path = wallpaper.path
                val file = path?.let { AppUtils2.toFile(it) }
                // A null path, or a file that does not exist, falls back to the bundled mountain
                // drawable, so this branch always sets some image.
                if (file != null && file.exists()) {
                    setImageURI(Uri.fromFile(file))
                } else {
                    setImageResource(R.drawable.wallpaper_22_mountain)
                }
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WallpaperRepository.apply {
            addObserver(this@WallpaperImageView)
            val wallpaper = this.currentWallpaper
            applyWallpaper(wallpaper)
        }
    }

    /**
     * An exception from the superclass drawing is caught and printed rather than thrown out of the
     * draw pass.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with addObserver in onAttachedToWindow, so the view is registered only while it is
        // attached.
        WallpaperRepository.removeObserver(this)
    }

}
