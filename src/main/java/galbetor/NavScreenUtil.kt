/*
 * Captures a square crop of a view's drawing cache as a bitmap, stores it in the view's tag and,
 * when an id is given, writes it in the background as a JPEG named "<id>.j" in the browser images
 * directory. The loader reads that same file name back on the dispatcher from DispatcherHolder, so
 * passing the same id finds a saved snapshot.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.calculator.velrevel.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object NavScreenUtil {

    suspend fun getFileBitmap(viewId: String): Bitmap? {
        return withContext(DispatcherHolder.getDefaultDispatcher()) {
            val dirPath = StoragePaths.getBrowserImagesPath()
            val fileName = "$viewId.j"
            val file = File(dirPath, fileName)
            if (file.exists()) {
                // A file that cannot be decoded also yields null here.
                BitmapFactory.decodeFile(file.absolutePath)
            } else {
                null
            }
        }
    }

    fun snapScreen(view: View?, viewId: String? = null): Bitmap? {
        view ?: return null
        var bitmap: Bitmap? = null
        try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            val drawingCache = view.drawingCache
            bitmap = drawingCache
            drawingCache?.let {
                // Crops from the top-left corner to the shorter side, so a 1080x1920 cache becomes
                // 1080x1080.
                val size = if(it.width <= it.height) it.width else it.height
                bitmap = Bitmap.createBitmap(it, 0, 0, size, size)
                view.destroyDrawingCache()
                // The write is launched and not awaited, so the file may not exist yet when this
                // returns.
                viewId?.let { id ->
                    CoroutineScopes.createDefaultScope().launch(DispatcherHolder.getDefaultDispatcher()) {
                        try {
                            val dir = StoragePaths.getBrowserImagesPath()
                            val file = File(dir, "$id.j")
                            FileOutputStream(file).use { fos ->
                                bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, fos)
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
        // Runs even after a failed capture, leaving null in the tag.
        view.setTag(R.id.url, bitmap)
        return bitmap
    }
}
