/*
 * Loads an installed app's icon and hands it to the fetcher callback as an in-memory PNG stream.
 * loadData looks up the package's ApplicationInfo, gets its icon drawable, turns it into a bitmap
 * and compresses it. Any exception along the way is printed and passed to onLoadFailed. The whole
 * load runs synchronously inside loadData, and cleanup and cancel do nothing.
 */
package galbetor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class AppIconFetcher(
    context: Context,
    pkgName: PackageName,
) : DataFetcher<InputStream> {
    private val packageManager = context.packageManager
    private val packageNameHolder = pkgName

    override fun cleanup() = Unit
    override fun cancel() = Unit
    override fun getDataSource() = DataSource.LOCAL
    override fun getDataClass() = InputStream::class.java

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageNameHolder.pkg, 0)
            val appIcon = packageManager.getApplicationIcon(applicationInfo)
            callback.onDataReady(appIcon.toBitmap().toPngStream())
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(e)
        }
    }

    /**
     * The quality value of 100 has no effect on PNG output. The returned stream reads a copy of
     * the bytes made by toByteArray, so closing the output stream in use does not affect it.
     */
    private fun Bitmap.toPngStream(): InputStream {
        return ByteArrayOutputStream().use { output ->
            compress(Bitmap.CompressFormat.PNG, 100, output)
            ByteArrayInputStream(output.toByteArray())
        }
    }
}
