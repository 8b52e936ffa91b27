/*
 * Loads the icon of an APK file that need not be installed and hands it to the callback as a PNG
 * byte stream, reporting the source as local. OooO0Oo reads the archive's package info from the
 * wrapped path and points the application info's source directories at that same file, so the icon
 * is resolved from the archive. It then renders the drawable to a bitmap and compresses it. A
 * missing package info or any exception goes to the callback's OooO0OO instead of OooO0o.
 */
package galbetor

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class AppIconFetcher(private val context: Context, private val file: PathWrapper): e70<InputStream> {

    override fun OooO0O0() {}

    override fun OooO0o0(): DataSource {
        return DataSource.LOCAL
    }

    override fun OooO00o(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun OooO0Oo(priority: Priority, callback: e70.OooO00o<in InputStream>) {
        try {
            val packageManager = context.packageManager
            // 准备获取路径上的包的信息
            val mPackageInfo =
                packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES)
            // Force the Drawable to come from the .apk
            if (mPackageInfo != null) {
                val appInfo = mPackageInfo.applicationInfo
                // publicSourceDir is set first and then copied into sourceDir, so both name the
                // archive path.
                appInfo.publicSourceDir = file.path
                appInfo.sourceDir = appInfo.publicSourceDir

                val icon = packageManager.getApplicationIcon(appInfo)
                callback.OooO0o(icon.toBitmap().toInputStream())
            } else {
                callback.OooO0OO(RuntimeException("packageInfo load error"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.OooO0OO(e)
        }
    }

    override fun cancel() {}

    private fun Bitmap.toInputStream():InputStream {
        ByteArrayOutputStream().use {
            // PNG is lossless, so the quality of 100 has no effect; the whole image is buffered in
            // memory before the stream is built.
            compress(Bitmap.CompressFormat.PNG, 100, it)
            return ByteArrayInputStream(it.toByteArray())
        }
    }
}
