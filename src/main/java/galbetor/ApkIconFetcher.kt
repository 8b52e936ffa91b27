/*
 * A Glide data fetcher supplies the icon of an APK file that need not be installed. loadData asks
 * PackageManager to parse the archive, points the parsed application info at the file so the icon
 * resources can be loaded from it, and then renders the icon drawable to a bitmap. The bitmap is
 * encoded as PNG and passed to Glide as an in-memory stream. Any failure is reported through
 * onLoadFailed, and the fetcher never throws to Glide. cleanup and cancel do nothing, because the
 * stream holds no open resource and the work runs to completion within loadData.
 */
package galbetor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import com.bumptech.glide.load.data.DataFetcher

class ApkIconFetcher(context: Context, model: ApkPath) : DataFetcher<InputStream> {
    private val context: Context
    private val model: ApkPath

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val pm: PackageManager = context.packageManager
            val packageInfo: PackageInfo? = pm.getPackageArchiveInfo(
                model.path,
                PackageManager.GET_SIGNATURES
            )
            // A null result means the archive could not be parsed as a package.
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                callback.onLoadFailed(RuntimeException("packageInfo load error"))
                return
            }
            // point the application info at the archive file
            packageInfo.applicationInfo?.publicSourceDir = model.path
            val applicationInfo = packageInfo.applicationInfo
            // Both publicSourceDir and sourceDir must name the archive, because the icon resources
            // are read from those paths rather than from an installed copy.
            applicationInfo?.sourceDir = applicationInfo?.publicSourceDir
            val drawable: Drawable = pm.getApplicationIcon(applicationInfo!!)
            val result: InputStream = bitmapToStream(drawable.toBitmap())
            callback.onDataReady(result)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(e)
        }
    }

    override fun cancel() {
    }

    /**
     * The PNG quality value of 100 has no effect because PNG is lossless; the returned stream
     * reads a copy of the encoded bytes, so closing the output stream first loses nothing.
     */
    private fun bitmapToStream(bitmap: Bitmap): InputStream {
        return ByteArrayOutputStream().use { os ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            ByteArrayInputStream(os.toByteArray())
        }
    }

    init {
        this.context = context
        this.model = model
    }
}
