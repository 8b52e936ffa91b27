package galbetor

import android.content.Context
import android.content.pm.ApplicationInfo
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

/**
 * An icon is fetched for an installed package named by a PackageNameModel. loadData looks up the
 * package's ApplicationInfo with no extra flags, gets its icon from PackageManager, and renders
 * the icon to a bitmap. The bitmap is then PNG-encoded and delivered to Glide as an in-memory
 * stream. A missing package makes getApplicationInfo throw a NameNotFoundException, which is
 * caught, printed and passed to onLoadFailed in the same way as any other error. The
 * PackageManager is captured once at construction and reused for each load.
 */
class ApplicationInfoFetcher(context: Context, model: PackageNameModel) : DataFetcher<InputStream> {
    private val packageName: PackageNameModel
    private val packageManager: PackageManager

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
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageName.packageName, 0)
            val drawable: Drawable = packageManager.getApplicationIcon(applicationInfo)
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
     * The stream reads a copy of the encoded bytes, so closing the buffer at the end of use leaves
     * the result readable.
     */
    private fun bitmapToStream(bitmap: Bitmap): InputStream {
        return ByteArrayOutputStream().use { os ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            ByteArrayInputStream(os.toByteArray())
        }
    }

    init {
        packageName = model
        packageManager = context.packageManager
    }
}
