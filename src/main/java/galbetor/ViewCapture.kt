/*
 * Captures a view's drawing cache as a square bitmap, stores it on the view's tag, and can save it
 * as a JPEG named by id in the images directory. loadCachedBitmap reads those saved files back on
 * the IO dispatcher.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.renrafen.velrevel.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

object ViewCapture {
  suspend fun loadCachedBitmap(id: String): Bitmap? = withContext(Dispatchers.IO)
  {
    val file = File(StoragePaths.imagesDirectory, "$id.j")
    // With no saved file for this id, the result is null.
    if (file.exists())
    {
      return@withContext BitmapFactory.decodeFile(file.absolutePath)
    }
    return@withContext null
  }

  fun captureBitmap(view: View?, id: String? = null): Bitmap?
  {
    var bitmap: Bitmap? = null
    if (view == null)
    {
      return null
    }
    try
    {
      view.isDrawingCacheEnabled = true
      view.buildDrawingCache()
      bitmap = view.drawingCache
      if (bitmap != null)
      {
        // Crops to the top-left square; for example, a 1080x1920 cache becomes 1080x1080.
        val width = min(bitmap.width, bitmap.height)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, width)
        view.destroyDrawingCache()
        if (id != null)
        {
          // The JPEG is saved at quality 30 in the background, so the caller gets the bitmap
          // without waiting for the write.
          MainScope().launch(Dispatchers.IO,
              block =
              {
                try
                {
                  val fileName = File(StoragePaths.imagesDirectory, "$id.j")
                  FileOutputStream(fileName).use { fos ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                    fos.flush()
                  }
                }
                catch (e: Exception)
                {
                  e.printStackTrace()
                }
              }
          )
        }
      }
    }
    catch (e: Exception)
    {
      e.printStackTrace()
    }
    // The tag is set even when capture failed; in that case it holds null or the uncropped cache.
    view.setTag(R.id.tag_bitmap, bitmap)
    return bitmap
  }
}
