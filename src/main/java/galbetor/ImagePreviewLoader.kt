/*
 * Acts as a Glide listener for an image preview and checks each loaded drawable. When the
 * drawable's bitmap allocation reaches 100 MB, it posts a new load of the entity's real file into
 * the same ImageView, capped at size pixels, and logs size details on a background dispatcher.
 * onResourceReady forwards to handleResource. Returning true there tells Glide that the resource
 * was handled, so Glide does not set the oversized drawable on the target itself.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ImagePreviewLoader(
    private val ivPreview: ImageView,
    val fileEntity: FileEntity,
    private val size: Int,
    private val scope: CoroutineScope,
) : RequestListener<Drawable> {
    private fun loadThumbnail(view: ImageView, file: File, size: Int) {
        // Loads the frame at time 0, which applies to video files, with a 300 ms crossfade. It
        // caps the decoded dimensions at size by size pixels.
        Glide.with(view.context)
            .load(file)
            .frame(0L)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(R.color.album_placeholder)
            .override(size)
            .into(view)
    }

    private fun postLoad(view: ImageView, file: File, size: Int) {
        // When size is not positive, no reload is posted, but handleResource still returns true.
        if (size <= 0) return

        // Starts the new load later on the view's message queue, not from inside the Glide
        // callback that is still running.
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
        // Returning false leaves failure handling to Glide.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        return handleResource(
            resource,
            model,
            target,
            dataSource,
            isFirstResource
        )
    }

    fun handleResource(
        resource: Drawable?,
        model: Any?,
        target: Target<*>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // A null drawable or a failed conversion returns false, so Glide displays the resource
        // normally.
        val bitmap = runCatching {
            resource?.toBitmap()
        }.getOrNull() ?: return false
        // Oversized bitmaps (100 MB or more) are reloaded at the limited size.
        if (bitmap.allocationByteCount >= 100 * 1024 * 1024) {
            val file = fileEntity.realFile
            postLoad(ivPreview, file, size)
            logBitmapInfo(bitmap)
            return true
        }
        return false
    }

    private fun logBitmapInfo(bitmap: Bitmap) {
        // Runs on Dispatchers.Default because this block reads file metadata and image or video
        // dimensions from disk.
        scope.launch(Dispatchers.Default) {
            val realFile = fileEntity.realFile
            val path = realFile.absolutePath
            val filename = fileEntity.name
            // File type 11 reads dimensions through ExifImageUtils. Every other type is measured
            // as a video.
            val size = if (fileEntity.fileType == 11) {
                ExifImageUtils.getImageSize(path)
            } else {
                ImageUtils.getVideoSize(path)
            }
            val length = realFile.length()
            // Pairs the source dimensions with the decoded bitmap dimensions, for example
            // "4000x3000_5120x5120".
            val sizeSource = "${size[0]}x${size[1]}_${bitmap.width}x${bitmap.height}"
            val allocated = bitmap.allocationByteCount
            val prefix = "${length}_${allocated}"
            VelrevelLog.debugFull("GlideRequestListener", "$filename, $sizeSource, $prefix")
        }
    }

    companion object
}
