/*
 * Captures a view's drawing cache as a square bitmap, can save it as a JPEG in the background, and
 * reads such files back off the calling thread. snapScreen and getFileBitmap name files the same
 * way: the given path plus ".j" under StorageHelper's images directory. The captured bitmap is
 * also stored on the view under a tag.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object NavScreenUtil2 {
    suspend fun getFileBitmap(path: String): Bitmap? {
        return withContext(DispatcherHolder.defaultDispatcher) {
            val file = File(StorageHelper.getImagesDirectoryPath(), "$path.j")
            // A missing file gives null without trying to decode.
            if (file.exists()) {
                BitmapFactory.decodeFile(file.absolutePath)
            }else {
                null
            }
        }
    }

    fun snapScreen(bar: View?, path: String? = null): Bitmap? {
        if (bar == null) {
            return null
        }
        var bmp: Bitmap? = null
        try {
            bar.isDrawingCacheEnabled = true
            bar.buildDrawingCache()
            bmp = bar.drawingCache
            bmp?.let { bitmap ->
                val bgSideLength = if (bitmap.width > bitmap.height) bitmap.height else bitmap.width
                bmp = Bitmap.createBitmap(bitmap, 0, 0, bgSideLength, bgSideLength)
                bar.destroyDrawingCache()
                if (path != null) {
                    // The write runs on a new coroutine, so snapScreen returns before the file
                    // exists. JPEG quality is 30.
                    CoroutineScopes.createDefaultScope().launch(DispatcherHolder.defaultDispatcher) {
                        try {
                            FileOutputStream(
                                File(
                                    StorageHelper.getImagesDirectoryPath(),
                                    "$path.j"
                                )
                            ).use { fos ->
                                bmp!!.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                                fos.flush()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If an exception was caught, the tag gets whatever bmp held at that moment: null, the
        // uncropped cache, or the crop.
        bar.setTag(R.id.tag_bitmap, bmp)
        return bmp
    }
}
