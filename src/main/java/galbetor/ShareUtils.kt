/*
 * Shares hidden files by copying them into a decrypt folder under the app cache and passing their
 * URIs to the system share chooser. All of the work runs on the IO dispatcher, and each toast and
 * the chooser launch switch to Main. The steps run in order. The old decrypt folder is cleared,
 * existing files are collected by name and a MIME type is chosen. The request is then checked
 * against limits on file count, total size and free space. Finally each file is copied and a
 * single or multiple send intent is built. If any check fails, a toast is shown and the share
 * stops.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareUtils {

    /**
     * 分享多个文件
     */
    suspend fun shareHideFileList(activity: Activity, list: List<FileEntity>) {
        withContext(Dispatchers.IO) {
            // Clearing the folder first removes copies left by the previous share, so cached
            // copies do not build up across calls.
            File(activity.cacheDir.absolutePath + "/decrypt").deleteRecursively()

            // Keyed by entity name in list order, so when two entities share a name only the later
            // file is kept. Entities whose real file is missing are skipped but still add their
            // MIME type.
            val fileMap = LinkedHashMap<String, File>()
            val mimeTypes = LinkedHashSet<String>()

            list.forEach { entity ->
                mimeTypes.add(entity.mimeType)
                if (entity.realFile.exists()) {
                    fileMap[entity.name] = entity.realFile
                }
            }

            activity.externalCacheDir
            val mimeType = if (mimeTypes.size == 1) mimeTypes.first() else "*/*"

            if (list.isEmpty()) return@withContext

            if (fileMap.size > 200) {
                withContext(Dispatchers.Main) {
                    ToastHelper.showToast(
                        activity,
                        getAppString(R.string.share_multi_limit_200)
                    )
                }
                return@withContext
            }

            var totalSize = 0L
            for (f in fileMap.values) totalSize += f.length()
            // The limit is 209,715,200 bytes, and sizes are summed as a Long so that large totals
            // do not overflow.
            if (totalSize > 200 * 1024 * 1024) {
                withContext(Dispatchers.Main) {
                    ToastHelper.showToast(
                        activity,
                        activity.getString(R.string.share_cloud_limit_200)
                    )
                }
                return@withContext
            }

            val freeSpace = activity.cacheDir.freeSpace
            // At least 50,000,000 bytes of cache space must stay free after copying; with 300 MB
            // free, at most 250 MB can be shared.
            if (totalSize > freeSpace - 50_000_000L) {
                withContext(Dispatchers.Main) {
                    ToastHelper.showToast(
                        activity,
                        activity.getString(R.string.private_space_is_busy)
                    )
                }
                return@withContext
            }

            val fileUris = ArrayList<Uri>()
            fileMap.forEach { item ->
                val name = item.key
                val sourceFile = item.value
                // Each file is checked again against the current free space, because earlier
                // copies reduce it; a file that no longer fits is skipped without any message.
                if (sourceFile.length() <= activity.cacheDir.freeSpace - 50_000_000L) {
                    var decryptFile = File(activity.cacheDir.absolutePath + "/decrypt/" + name)
                    var tryCount = 0
                    var deleted = false
                    // 旧文件删不掉时改用带序号的文件名
                    while (!deleted) {
                        // Each pass tries to delete the target file. If that fails, the name gets
                        // a counter suffix such as a.jpg(1), then a.jpg(2), until a free or
                        // deletable path is found.
                        if (decryptFile.exists()) {
                            deleted = decryptFile.delete()
                        } else deleted = true
                        if (!deleted) {
                            tryCount++
                            decryptFile = File(activity.cacheDir.absolutePath + "/decrypt/" + name + "(" + tryCount + ")")
                        }
                    }
                    try {
                        // Overwrite is true, so any file still at the target path is replaced. A
                        // failed copy shows a toast and moves on to the next file.
                        sourceFile.copyTo(decryptFile, true)
                        // Android 7.0+ uses a FileProvider URI, older versions a file URI
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The authority is the package name plus .fileProvider, and it must
                            // match a FileProvider declared for this app.
                            FileProvider.getUriForFile(activity, "${activity.packageName}.fileProvider", decryptFile)
                        } else {
                            Uri.fromFile(decryptFile)
                        }
                        fileUris.add(uri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            getAppString(R.string.share_multi_failed).showToast()
                        }
                    }
                }
            }

            // If every copy was skipped or failed, no chooser is shown.
            if (fileUris.isEmpty()) return@withContext

            withContext(Dispatchers.Main) {
                try {
                    // One URI uses ACTION_SEND with a single stream extra; more than one uses
                    // ACTION_SEND_MULTIPLE with a list.
                    val intent = if (fileUris.size == 1) {
                        Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_STREAM, fileUris[0])
                        }
                    } else {
                        Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
                        }
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The one MIME type chosen earlier applies to every shared URI.
                    intent.type = mimeType
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.private_file_share)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    getAppString(R.string.share_multi_failed).showToast()
                }
            }
        }
    }
}
