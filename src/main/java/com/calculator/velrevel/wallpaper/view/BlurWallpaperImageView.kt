/*
 * Displays a blurred version of a Wallpaper and caches the blurred result as a JPEG in internal
 * storage, so later calls show the saved file instead of blurring again. applyWallpaper first
 * checks WallpaperRepository.cachedWallpaperPath; otherwise it decodes the source on the calling
 * thread. It then blurs the bitmap on Dispatchers.Default inside a view-bound MainScope and sets
 * the result on the main thread. A decode or blur failure falls back to the parent
 * WallpaperImageView rendering.
 */
package com.calculator.velrevel.wallpaper.view

import galbetor.AppUtils2
import galbetor.BitmapBlurUtil
import galbetor.ImageUtils
import galbetor.SampleOptions
import galbetor.WallpaperRepository
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.wallpaper.data.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BlurWallpaperImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WallpaperImageView(context, attrs, defStyleAttr) {

    /**
     * Cancelled on detach and recreated on attach, because a cancelled scope cannot start new
     * coroutines.
     */
    private var scope = MainScope()

    private val blurOptions: SampleOptions = SampleOptions().apply { zoomX = 25 }

    override fun applyWallpaper(wallpaper: Wallpaper) {
        // Reuse the cached blurred wallpaper if it exists
        val path = WallpaperRepository.cachedWallpaperPath
        val file = AppUtils2.toFile(path)
        if (path.isNotEmpty() && file.exists()) {
            setImageURI(Uri.fromFile(file))
            return
        }
        // Decoding runs synchronously on the caller's thread, and an unknown sourceType or a
        // failed decode gives null.
        val bitmap = when (wallpaper.sourceType) {
            2001 -> {
                BitmapFactory.decodeResource(resources, wallpaper.resourcesId)
            }

            2002 -> {
                BitmapFactory.decodeFile(wallpaper.path)
            }

            else -> null
        }

        if (bitmap == null) {
            super.applyWallpaper(wallpaper)
            return
        }

        // blurOptions is shared by every call, so its size fields are overwritten with this
        // bitmap's dimensions before each blur.
        blurOptions.apply {
            offsetX = bitmap.width
            offsetY = bitmap.height
        }

        // If the view detaches first, cancelling the scope stops the result from being set, though
        // a blur already running may still finish and save its file.
        scope.launch {
            val blurBitmap = blurBitmap(bitmap)
            if (blurBitmap != null) {
                setImageBitmap(blurBitmap)
            } else {
                super.applyWallpaper(wallpaper)
            }
        }
    }

    private suspend fun blurBitmap(bitmap: Bitmap): Bitmap? {
        var blurBitmap: Bitmap? = null
        // Both Exceptions and Errors, such as OutOfMemoryError, are caught, so a failed blur
        // returns null and applyWallpaper falls back to the parent rendering.
        return withContext(Dispatchers.Default) {
            try {
                // With alreadyScaled = true, the decoded bitmap must not be used after this call.
                blurBitmap =
                    BitmapBlurUtil.applyBlur(VelreVelApplication.appContext, bitmap, blurOptions, true)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }


            blurBitmap?.apply {
                // The timestamped name gives every save a new file, and storing its path makes the
                // next applyWallpaper reuse it.
                val file = ImageUtils.saveBitmap(
                    this,
                    VelreVelApplication.appContext.filesDir,
                    "blur_wallpaper_${System.currentTimeMillis()}.jpg"
                )
                WallpaperRepository.cachedWallpaperPath = file.absolutePath

            }

            return@withContext blurBitmap
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!scope.isActive) {
            scope = MainScope()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

}
