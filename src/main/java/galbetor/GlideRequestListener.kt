/*
 * Watches a Glide drawable load into a preview and, when the decoded bitmap is too large, replaces
 * it with a smaller thumbnail and logs its sizes. onResourceReady converts the delivered drawable
 * to a bitmap and checks its allocation size. Small results and conversion failures go back to
 * Glide unchanged. For oversized results it posts a size-limited first-frame load of the entity's
 * real file into the same view. It then starts a coroutine in the given scope that logs the file's
 * stored dimensions against the bitmap's.
 */
package galbetor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlideRequestListener(
    private val ivPreview: ImageView,
    val fileEntity: FileEntity,
    private val thumbSize: Int,
    private val scope: CoroutineScope,
) : RequestListener<Drawable> {

    companion object {
        /**
         * Loads frame 0, so a video file yields its first frame, scaled to size by size pixels,
         * with a 300 ms cross-fade and a placeholder shown while loading.
         */
        private fun loadThumbnail(view: ImageView, file: File, size: Int) {
            Glide.with(view.context).load(file).frame(0L).transition(
                    DrawableTransitionOptions.withCrossFade(300)
                ).placeholder(R.drawable.image_placeholder_ic).override(size).into(view)
        }
    }

    private fun postThumbnailLoad(view: ImageView, file: File, size: Int) {
        // A thumbSize of zero or less skips the reload entirely.
        if (size <= 0) return
        // Deferred to the view's message queue, so the new request starts after this listener
        // callback returns rather than inside it.
        view.post {
            loadThumbnail(view, file, size)
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }

    private fun recordException(drawable: Bitmap) {
        // Runs on Dispatchers.Default because reading the file length and stored dimensions
        // touches the disk.
        scope.launch(Dispatchers.Default) {
            val file = fileEntity.realFile
            val path = file.absolutePath
            val fileName = fileEntity.name
            // fileType 11 reads the size as an image; every other type is read as a video.
            val size = if (fileEntity.fileType == 11)
                ImageUtils.getImageSize(path) else ImageUtils.getVideoSize(path)
            val fileLength = file.length()
            val width = drawable.width
            val height = drawable.height
            val bitmapSize = drawable.allocationByteCount
            AppLogger.debug(
                "GlideRequestListener", "$fileName, " +
                        "${size[0]}x${size[1]}_${width}x${height}, $fileLength" + "_$bitmapSize"
            )
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val drawable = try {
            resource?.toBitmap()
        } catch (e: Throwable) {
            null
        } ?: return false
        // 100 * 1024 * 1024 is 104,857,600 bytes. A 6000 by 5000 ARGB_8888 bitmap takes
        // 120,000,000 bytes and is replaced, while a 4000 by 3000 one takes 48,000,000 bytes and
        // is kept as Glide delivered it.
        if (drawable.allocationByteCount < 100 * 1024 * 1024) return false
        postThumbnailLoad(ivPreview, fileEntity.realFile, thumbSize)
        recordException(drawable)
        // True tells Glide the result is handled, so Glide does not set the oversized drawable on
        // the target.
        return true
    }
}
