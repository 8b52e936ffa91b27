package galbetor

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.calculator.velrevel.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object EventReporter {

    /**
     * The ad library's event reports share this object with the bitmap helpers below.
     */
    @JvmStatic
    fun getInstance(): EventReporter = this

    /**
     * Sends one ad event to the ad log server: the name under "_eventName" with the extra
     * entries. A null or empty name sends nothing; the response is ignored.
     */
    fun reportEvent(context: Context, eventType: Int, eventName: String?, extra: Map<*, *>?) {
        if (eventName.isNullOrEmpty()) return
        val appContext = context as? Application ?: context.applicationContext
        val params = Params.create("_eventName", eventName)
        if (extra != null) {
            params.merge(extra.entries.associate { it.key.toString() to it.value.toString() })
        }
        NetManager.getInstance().fastRequestStringAsync(
            appContext, UrlConfig.getInstance().adLogUrl, Method.GET, null, params, null
        )
    }

    /**
     * Load the bitmap previously saved under the given name, or null if there is none
     */
    suspend fun loadBitmapFromDisk(name: String?): Bitmap? {
        return withContext(Dispatchers.IO) {
            // This uses the same ".j" suffix as createBitmapFromView; a null name resolves to
            // "null.j".
            val file = File(StoragePaths.getBrowserImagesDir(), name + ".j")

            // Check if the file exists
            if (file.exists()) {
                return@withContext BitmapFactory.decodeFile(file.absolutePath)
            }
            return@withContext null
        }

    }

    /**
     * Create a square Bitmap from the given View
     * and, if a filename is given, asynchronously save it as a JPEG
     */
    fun createBitmapFromView(view: View?, filename:String? = null): Bitmap? {
        if (view == null) return null
        var bitmap: Bitmap? = null
        try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            val drawingCache = view.drawingCache
            bitmap = drawingCache
            if(drawingCache != null) {
                // The crop is a square of the shorter side, taken from the top-left corner; for
                // example, 1080x720 gives 720x720 at (0,0).
                val size = if (drawingCache.width > drawingCache.height) drawingCache.height else drawingCache.width

                bitmap = Bitmap.createBitmap(
                    drawingCache,
                    0, 0,
                    size,
                    size
                )
                view.destroyDrawingCache()

                if(filename!=null) {
                    val bmp = bitmap
                    // The save runs on IO and is not awaited, so the bitmap is returned before the
                    // file exists; write errors are only printed.
                    MainScope().launch(Dispatchers.IO) {
                        try {
                            val file = File(StoragePaths.getBrowserImagesDir(), filename + ".j")
                            file.outputStream().use { output ->
                                bmp.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    30,
                                    output
                                )
                                output.flush()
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

        // The tag gets the cropped bitmap, the uncropped cache if cropping threw, or null.
        view.setTag(R.id.tag_bitmap, bitmap)
        return bitmap
    }

}
